// Stand-in for YcShareElement's IShareElements (com.hw.ycshareelement, not served here): supplies the views
// that take part in a shared-element activity transition.
package com.hw.ycshareelement.transition;

public interface IShareElements {

    ShareElementInfo[] getShareElements();
}
