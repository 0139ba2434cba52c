// Stand-in for BaseRecyclerViewAdapterHelper 2.x: MultiItemEntity, the row type of a multi-item adapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
