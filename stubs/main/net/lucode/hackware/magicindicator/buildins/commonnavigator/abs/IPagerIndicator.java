// Stand-in for MagicIndicator's IPagerIndicator: an indicator drawn under the titles (CommonNavigator adds it when it is a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
