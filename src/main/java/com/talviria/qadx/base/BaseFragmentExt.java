/*
 * Subclasses supply the layout id and initViews, and onCreateView calls them in that order after
 * inflating. The root view, the request container's contents and the unbinder are tied to one
 * view, from onCreateView to onDestroyView, while the fragment object can outlive that view and
 * build another.
 */
package com.talviria.qadx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: inflates getLayout() and hands the root to initViews; requests
 * added with addDisposable and the ButterKnife binding in mUnbinder end with the view. Progress
 * and toasts go through the host BaseActivity.
 */
public abstract class BaseFragmentExt extends Fragment {

    protected View mRootView;
    /**
     * Not set in this class; onDestroyView unbinds it only when it is non-null and then nulls it,
     * so the same binding is never unbound twice.
     */
    protected Unbinder mUnbinder;
    /**
     * Created lazily by the first addDisposable call and stays null until then.
     */
    private CompositeDisposable mCompositeDisposable;

    @LayoutRes
    protected abstract int getLayout();

    protected abstract void initViews(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view itself;
        // container only supplies the layout params.
        mRootView = inflater.inflate(getLayout(), container, false);
        // mRootView is already assigned here, so initViews may use either the field or its
        // argument.
        initViews(mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            // clear() rather than dispose() keeps the container usable, so requests added for a
            // later view are kept instead of being disposed at once.
            mCompositeDisposable.clear();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void addDisposable(Disposable d) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    public void showProgressDialog(String text) {
        // Does nothing when the fragment is detached (getActivity() is null) or when the host is
        // not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(text);
        }
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    public void showBindToast(String text) {
        FragmentActivity activity = getActivity();
        // Other hosts get a plain short Toast, and a detached fragment shows nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showBindToast(text);
        } else if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
