/*
 * Holds one name string, which is null until setName is called.
 */
package playerx.videoultasmooth.comfortapps;

public class NameItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
