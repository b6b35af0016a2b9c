package me.imid.swipebacklayout.lib;

/**
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served): the type only, for a field
 * OpenMemberListActivity declares and never uses.
 */
public class SwipeBackLayout {
}
