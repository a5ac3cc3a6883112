/*
 * Serializable record of one video's MediaStore fields and the folder it belongs to. Two records
 * count as equal when their paths match. state starts at 1.
 */
package playerx.videoultasmooth.comfortapps;

import java.io.Serializable;

public class VideoData implements Serializable {

    public String path;
    public String title;
    public String thumbnailPath;
    public String frameTime;
    public int duration;
    public String size;
    public String date;
    public long dateTaken;
    public String mimeType;
    public int height;
    public int width;
    public int videoCount;
    public String videoId;
    public String bucketId;
    public String bucketPath;
    public String bucketName;
    String folderPath;
    public int state = 1;

    /**
     * Compares path alone: two records with the same path but different titles or sizes are equal.
     * The receiver's path must be non-null, or this throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof VideoData)) return false;
        VideoData m = (VideoData) o;
        return path.equals(m.path);
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /**
     * Text for logging. It covers most fields, but the labels do not match the field names, for
     * example dateTaken prints as date1.
     */
    @Override
    public String toString() {
        return "DataOfVideoPlayr{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucketName + '\'' +
                ", bucket_id='" + bucketId + '\'' +
                ", No_of_Video=" + videoCount +
                ", video_thumnail='" + thumbnailPath + '\'' +
                ", video_id='" + videoId + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + dateTaken +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mimeType + '\'' +
                ", FolderPath1='" + folderPath + '\'' +
                ", frameatTime='" + frameTime + '\'' +
                '}';
    }

}
