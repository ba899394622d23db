/*
 * Stand-in for androidx.databinding.ViewStubProxy of the data binding runtime (not served here):
 * holds a ViewStub and, once it inflates, the binding of the inflated layout.
 */
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {

    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private View mRoot;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener((stub, inflated) -> {
            mRoot = inflated;
            mViewDataBinding = DataBindingUtil.bind(null, inflated, stub.getLayoutResource());
            mViewStub = null;
            if (mContainingBinding != null) {
                mContainingBinding.requestRebind();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }
}
