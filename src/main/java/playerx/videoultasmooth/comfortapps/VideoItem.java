package playerx.videoultasmooth.comfortapps;

/**
 * Holds one listed video's file path, title, selection flag and thumbnail string. VideoFragment
 * fills the path and thumbnail, and VideoAdapter reads them when binding rows.
 */
public class VideoItem {
    String path;
    String title;
    boolean selected;
    String thumbnail;

    public String getTitle() {
        return this.title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }
}
