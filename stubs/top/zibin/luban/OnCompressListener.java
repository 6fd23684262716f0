// Stand-in for Luban (top.zibin.luban): callbacks of a compression, called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    /** Called once per image, with the compressed copy (or the original when it is small). */
    void onSuccess(File file);

    void onError(Throwable e);
}
