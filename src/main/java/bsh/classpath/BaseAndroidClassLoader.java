/*
 * Turns class bytes generated at run time into Dalvik code. defineClass translates one JVM class
 * file to a dex with the dx tools, merges it with the dex the subclass last kept, and passes the
 * result to the subclass's loadClass(Dex, String) to get the Class. getLastDex and that loadClass
 * share one piece of state, the latest merged dex, so each new class is added to every class
 * defined before it. loadClass(String, boolean) searches this loader's own classes, then that dex,
 * then the parent.
 */
package bsh.classpath;

import androidx.annotation.Nullable;

import com.android.dex.Dex;
import com.android.dx.cf.direct.DirectClassFile;
import com.android.dx.cf.direct.StdAttributeFactory;
import com.android.dx.command.dexer.DxContext;
import com.android.dx.dex.DexOptions;
import com.android.dx.dex.cf.CfOptions;
import com.android.dx.dex.cf.CfTranslator;
import com.android.dx.dex.file.DexFile;
import com.android.dx.merge.CollisionPolicy;
import com.android.dx.merge.DexMerger;

import java.io.IOException;

import org.mozilla.javascript.GeneratedClassLoader;

public abstract class BaseAndroidClassLoader extends ClassLoader implements GeneratedClassLoader  {
  public BaseAndroidClassLoader(ClassLoader parent) {
    super(parent);
  }

  @Override
  public Class defineClass(String name, byte[] data) {
    try {
      DexOptions dexOptions = new DexOptions();
      DexFile dexFile = new DexFile(dexOptions);
      // The dotted class name becomes a file path, so "a.b.C" is passed as "a/b/C.class".
      DirectClassFile classFile =
              new DirectClassFile(data,
                      name.replace('.', '/') + ".class",
                      true);

      classFile.setAttributeFactory(StdAttributeFactory.THE_ONE);
      classFile.getMagic();
      DxContext context = new DxContext();
      dexFile.add(CfTranslator.translate(context, classFile, null, new CfOptions(), dexOptions, dexFile));
      // The dx in-memory dex is written out to bytes without a listing and wrapped as a Dex so
      // DexMerger can combine it.
      Dex current = new Dex(dexFile.toDex(null, false));
      // Null before the first definition or after reset, and in that case the new dex is used
      // alone.
      Dex last = getLastDex();
      // merge the new class into the previously loaded dex, keeping the new definition on collision
      return loadClass(last != null ? new DexMerger(new Dex[]{current, last}, CollisionPolicy.KEEP_FIRST, context).merge() : current, name);

    } catch (IOException | ClassNotFoundException e) {
      // IO and lookup failures are rethrown unchecked because the overridden defineClass declares
      // no checked exceptions.
      throw new FatalLoadingException(e);
    }
  }

  @Nullable
  protected abstract Dex getLastDex();

  @Override
  public void linkClass(Class cl) {
  }

  protected abstract Class loadClass(Dex merged, String name) throws ClassNotFoundException;

  @Override
  public Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
    // Classes already recorded by this loader are returned before any dex is consulted.
    Class c = findLoadedClass(name);
    if (c == null) {
      Dex last = getLastDex();
      if (last != null)
        c = loadClass(last, name);
      if (c == null)
        c = getParent().loadClass(name);
    }
    return c;
  }

  protected abstract void reset();

  public static class FatalLoadingException extends RuntimeException {

    FatalLoadingException(Throwable e) {
      super("Failed to define class", e);
    }

  }
}
