/*
 * Builds on CommonView rather than BaseView, so implementers also provide toasts, a progress
 * dialog and keyboard closing, plus the card-dialog, identification-result and main-view entry
 * callbacks.
 */
package com.taltalio.jyt.mine.mview;

import com.taltalio.jyt.home.bean.IdCertificationVO;

/**
 *
 * <P>
 * Description: SigninSiCardView.java
 * <p>
 */
public interface SigninSiCardView extends CommonView {

    void showFindMyCardDialog();

    void primaryIdentifyResult(IdCertificationVO.AddDefaultBankCardVO addDefaultBankCardVO);

    void enterMainView();

}
