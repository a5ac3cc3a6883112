/*
 * Serializable record for one MediaStore video bucket: its id, display name and number of videos.
 */
package playerx.videoultasmooth.comfortapps;

import java.io.Serializable;

public class VideoFolder implements Serializable {
    public long bucketId;
    public String bucketName;
    public int firstVideoSize;
    public int videoCount;
}
