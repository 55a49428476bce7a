/* Stand-in for the swipe-back library me.imid.swipebacklayout (its provider interface, shrunk
 * name a), which no registry serves here; written from its callers in com.core.lib.base. */
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Supplies an activity's SwipeBackLayout.
 */
public interface a {
    SwipeBackLayout c_();
}
