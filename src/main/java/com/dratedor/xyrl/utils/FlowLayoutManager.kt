/*
 * Lays out RecyclerView items from left to right and wraps to a new row when the next item's
 * width, margins included, would run past the parent width. Each new row starts below the tallest
 * item of the row above it. Every layout pass binds, measures and places all items, and it has no
 * scroll handling.
 */
package com.dratedor.xyrl.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 标签布局：自动换行布局
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (recycler == null) {
            return
        }
        //跳过preLayout,preLayout主要用于支持动画
        if(itemCount<=0||state!!.isPreLayout){
            // With no items, or during the animation pre-layout, all views go back to the recycler
            // and nothing is placed.
            removeAndRecycleAllViews(recycler);
            return;
        }
        //临时将所有的View分离出来，方便重新布局添加
        detachAndScrapAttachedViews(recycler);
        //当前宽度
        val parentWidth = width;
        //方法返回整个列表的条目个数
        val childCount = itemCount;
        //记录当前游标位置
        var offsetX = 0;
        var offsetY = 0;
        //每一行的高度
        var currentLineMaxHeight =0
        if (childCount>0){
            for (i in 0 until childCount){
                //拿到Cache的View
                val itemView = recycler.getViewForPosition(i)
                //添加ViewHolder
                addView(itemView, -1)
                //测量ViewHolder,要在addView之后
                measureChildWithMargins(itemView,0,0)
                //宽高需要加上margin
                val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
                val realItemWidth = itemView.measuredWidth+lp.leftMargin+lp.rightMargin
                val realItemHeight = itemView.measuredHeight+lp.topMargin+lp.bottomMargin
                //从左至右摆放，逐一进行布局
                if (offsetX + realItemWidth > parentWidth) {//当前行已经放不下咯
                    offsetX = 0;
                    offsetY += currentLineMaxHeight
                    // The wrapped item opens the new row, so its height resets the row maximum
                    // instead of being compared with the old row's.
                    currentLineMaxHeight = realItemHeight
                } else {//能放
                    currentLineMaxHeight = Math.max(currentLineMaxHeight,realItemHeight)
                }
                //设置ViewHolder的位置
                layoutDecoratedWithMargins(itemView,offsetX,offsetY,offsetX + realItemWidth,offsetY + realItemHeight)
                //顺便把 移动距离手动记录一次即可
                offsetX += realItemWidth
            }

        }

    }
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Items with no params of their own default to MATCH_PARENT in both directions.
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
    }

    override fun isAutoMeasureEnabled(): Boolean {
        // Auto-measure lets RecyclerView size itself from this layout pass, for example with a
        // wrap_content height.
        return true
    }

}
