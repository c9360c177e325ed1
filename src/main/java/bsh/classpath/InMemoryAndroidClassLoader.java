/*
 * Holds the latest merged dex in memory and loads classes from its bytes with the platform's
 * InMemoryDexClassLoader, which needs API 26.
 */
package bsh.classpath;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.dex.Dex;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.O)
public class InMemoryAndroidClassLoader extends BaseAndroidClassLoader {
    @Nullable
    private Dex last;
    public InMemoryAndroidClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    @Nullable
    protected Dex getLastDex() {
        return last;
    }

    @Override
    protected Class loadClass(Dex merged, String name) throws ClassNotFoundException {
        // Stored first so the next defineClass merges onto this dex.
        last = merged;
        // A fresh platform loader is built over the bytes on every call and parented to this
        // loader's parent.
        return new InMemoryDexClassLoader(ByteBuffer.wrap(merged.getBytes()), getParent()).loadClass(name);
    }

    @Override
    protected void reset() {
        // The next defined class then starts a new dex with nothing merged into it.
        last = null;
    }
}
