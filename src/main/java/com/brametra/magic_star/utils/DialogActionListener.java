package com.brametra.magic_star.utils;

/**
 * Each dialog defines its own ids, so the same number means different actions in different
 * dialogs.
 */
public interface DialogActionListener {

    /**
     * 当对话框发生某个操作时触发的回调
     * @param id 用于标识具体操作的 ID
     */
    void onAction(int id);
}
