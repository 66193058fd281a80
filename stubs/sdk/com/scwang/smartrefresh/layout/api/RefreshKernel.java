// Stand-in for SmartRefreshLayout's RefreshKernel: handed to a header or footer when it is set up.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub; the library's RefreshKernel declares methods a header or footer uses to
 * drive the layout.
 */
public interface RefreshKernel {
}
