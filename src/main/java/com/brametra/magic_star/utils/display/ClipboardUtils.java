/*
 * Puts text on the system clipboard through the legacy android.text.ClipboardManager, and silently
 * does nothing when the clipboard service is unavailable.
 */
package com.brametra.magic_star.utils.display;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtils {

    /**
     * 拷贝文本到剪切板
     */
    public static final void copyToClipboard(Context context, CharSequence content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setText(content);
        }
    }

}
