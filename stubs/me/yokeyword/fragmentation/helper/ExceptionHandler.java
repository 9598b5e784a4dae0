// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): receives the exceptions
// that fragment transactions would otherwise throw in release mode.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
