package com.rallatra.rallatra_android.athbase.basescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId(); once the view exists
 * (also when a subclass builds it itself) initParams, initExtra, initView(view), initData,
 * initListener, loadData and onFragmentReady run in that order. setParams may be called right
 * after the fragment is created, before it is attached.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Hands the fragment its arguments; subclasses read what they need from the bundle.
     */
    public void setParams(Bundle bundle) {
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        initExtra();
        initView(view);
        initData();
        initListener();
        loadData();
        onFragmentReady();
    }

    public abstract int getLayoutId();

    public abstract void initView(View root);

    public abstract void initData();

    public abstract void initListener();

    public abstract void loadData();

    public void initParams() {
    }

    public void initExtra() {
    }

    public void onFragmentReady() {
    }

    /** Hook a subclass may override; the base does nothing. */
    public void a() {
    }

    /** Hook a subclass may override; the base does nothing. */
    public void onNoOp() {
    }

    /** Hook a subclass may override; the base does nothing. */
    public void refreshGrid() {
    }
}
