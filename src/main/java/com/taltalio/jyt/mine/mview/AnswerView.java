/*
 * Declares no methods of its own and only inherits BaseView's contract.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface AnswerView extends BaseView{
}
