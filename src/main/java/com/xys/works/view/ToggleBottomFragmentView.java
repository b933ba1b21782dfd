/*
 * A vertical LinearLayout that builds its own children in code: a fragment container filling the
 * free space, with a horizontal RadioGroup below it. initData takes same-length fragment, icon and
 * text lists. In one transaction it adds every fragment to the container and hides all but the
 * first, adds one equal-width button per fragment, checks the first button, then starts listening
 * for checks. Each later check shows the chosen fragment, hides the others and updates every
 * fragment's user-visible hint.
 */
package com.xys.works.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部单选按钮切换 Fragment：上面是 Fragment 容器，下面是一排图标在上、文字在下的按钮
 */
public class ToggleBottomFragmentView extends LinearLayout {

    private FrameLayout mFragmentContainer;
    private RadioGroup mRadioGroup;
    private List<Fragment> mFragments;
    private FragmentManager mFragmentManager;

    public ToggleBottomFragmentView(Context context) {
        this(context, null);
    }

    public ToggleBottomFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFragmentContainer = new FrameLayout(context);
        // The generated id gives transaction.add a container id to place the fragments in.
        mFragmentContainer.setId(View.generateViewId());
        // Height 0 with weight 1 lets the container take all the height the button row leaves.
        addView(mFragmentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mRadioGroup = new RadioGroup(context);
        mRadioGroup.setOrientation(HORIZONTAL);
        addView(mRadioGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 每个 Fragment 一个按钮，icons 和 texts 与 fragments 一一对应，初始显示第一个
     */
    public void initData(List<Fragment> fragments, int[] icons, String[] texts, FragmentActivity activity) {
        mFragments = fragments;
        mFragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setId(View.generateViewId());
            // A null button drawable hides the radio circle; the icon is drawn above the text
            // instead.
            radioButton.setButtonDrawable(null);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            radioButton.setText(texts[i]);
            radioButton.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row equally, so three buttons each get a third.
            mRadioGroup.addView(radioButton, new RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            Fragment fragment = fragments.get(i);
            if (i != 0) {
                // Fragments other than the first are marked not visible to the user before they
                // are added.
                fragment.setUserVisibleHint(false);
            }
            transaction.add(mFragmentContainer.getId(), fragment);
            if (i != 0) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();

        if (mRadioGroup.getChildCount() > 0) {
            // This check happens before the listener is set, so it doesn't call showFragment; the
            // first fragment is already the only one left unhidden.
            mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to its position. The position matches the fragment list
                // because the buttons were added in the same order.
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (index >= 0) {
                    showFragment(index);
                }
            }
        });
    }

    /**
     * 显示第 index 个 Fragment，隐藏其余的
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        // Commit is scheduled, not run at once, while the visibility hints below are set right
        // away.
        transaction.commit();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i != index) {
                mFragments.get(i).setUserVisibleHint(false);
            }
        }
        mFragments.get(index).setUserVisibleHint(true);
    }
}
