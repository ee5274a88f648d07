/*
 * Plain holder for one tab label: its name, icon address and column id.
 */
package com.teltavia.yy.dataclass;

/**
 * 栏目标签(名称、图标、栏目 id)
 */
public class TabItemTitleDataClass {
    public String name;
    public String imageUrl;
    public String tabItemId;
}
