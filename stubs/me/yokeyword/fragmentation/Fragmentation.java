// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): the global settings
// installed once by the application (stack-view mode, debug flag, exception handler).
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    /** Stack-view modes: no stack view, shake to show it, floating bubble. */
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    private static volatile Fragmentation defaultInstance;

    private final boolean debug;
    private final int mode;
    private final ExceptionHandler handler;

    Fragmentation(FragmentationBuilder builder) {
        this.debug = builder.debug;
        this.mode = debug ? builder.mode : NONE;
        this.handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (defaultInstance == null) {
            synchronized (Fragmentation.class) {
                if (defaultInstance == null) {
                    defaultInstance = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return defaultInstance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return mode;
    }

    public ExceptionHandler getHandler() {
        return handler;
    }

    /**
     * A transaction problem (e.g. committing after onSaveInstanceState): thrown in debug mode,
     * otherwise handed to the installed handler.
     */
    void report(RuntimeException e) {
        if (debug) {
            throw e;
        }
        if (handler != null) {
            handler.onException(e);
        }
    }

    public static class FragmentationBuilder {
        boolean debug;
        int mode = NONE;
        ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                defaultInstance = new Fragmentation(this);
                return defaultInstance;
            }
        }
    }
}
