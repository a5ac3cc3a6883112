package playerx.videoultasmooth.comfortapps.MusicPlayer.service.storage;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A private file in the app's files dir. The version is written first; load() reads the data
 * back only when the file exists and holds the same version, so otherwise the owner's defaults
 * stay. Subclasses read and write their values in the same order.
 */
public class SettingsStore {
    Context context;
    String name;
    String version;

    public SettingsStore(Context context, String name, String version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }

    public void load() {
        try (DataInputStream in = new DataInputStream(context.openFileInput(name))) {
            if (version.equals(in.readUTF())) {
                readData(in);
            }
        } catch (IOException e) {
            // missing or unreadable file: the defaults stay
        }
    }

    public void save() {
        try (DataOutputStream out = new DataOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
            out.writeUTF(version);
            writeData(out);
        } catch (IOException e) {
            // nothing stored: the next load keeps the defaults
        }
    }

    public void readData(DataInputStream dataInputStream) throws IOException {
    }

    public void writeData(DataOutputStream dataOutputStream) throws IOException {
    }
}
