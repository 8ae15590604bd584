/*
 * Callbacks that tell a decoration whether an adapter position ends a row, column or page.
 */
package com.taltalio.jyt.weight.scrollview;

public interface PageDecorationLastJudge {

    /**
     * 是否为一页最后一行
     */
    boolean isLastRow(int adapterPosition);

    /**
     * 是否为一页最后一列
     */
    boolean isLastColumn(int adapterPosition);

    boolean isPageLast(int adapterPosition);

}
