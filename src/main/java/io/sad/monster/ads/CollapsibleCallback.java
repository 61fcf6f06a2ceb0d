/*
 * Callback that hands over the current `CollapsibleBanner` instance.
 */
package io.sad.monster.ads;

public interface CollapsibleCallback {
    void curCollapsible(CollapsibleBanner collapsible);
}
