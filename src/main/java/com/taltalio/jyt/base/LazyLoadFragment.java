package com.taltalio.jyt.base;

/**
 * Fragment whose data is loaded only when it is first shown to the user: lazyLoad runs each time
 * the fragment becomes visible after its view exists, and isLoad is set after the first run.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    protected boolean isLoad = false;

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            doLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            doLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            doLazyLoad();
        }
    }

    private void doLazyLoad() {
        lazyLoad();
        isLoad = true;
    }

    protected abstract void lazyLoad();
}
