/*
 * Generic host that shows one fragment chosen at launch. The intent names the fragment class under
 * FRAGMENT_LOAD_NAME and may carry its arguments under FRAGMENT_LOAD_BUNDLE. On first creation the
 * activity builds the fragment by reflection and places it in the frame; after recreation it takes
 * the fragment the framework restored. Activity results are passed on to that fragment.
 */
package com.evrelin.homebox.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;

public class FragmentLoadActivity extends BaseActivity {

    public static final String FRAGMENT_LOAD_NAME = "fragment_load_name";
    public static final String FRAGMENT_LOAD_BUNDLE = "fragment_load_bundle";

    private Fragment fragment;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_load);
        intent = getIntent();
        // A saved state means the FragmentManager has already restored the fragment, so building
        // it again would add a second copy.
        if (savedInstanceState == null) {
            init();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.activity_fragment_load_frame);
        }
    }

    private void init() {
        String fragmentName = intent.getStringExtra(FRAGMENT_LOAD_NAME);
        // A missing name, or a class that cannot be built, leaves the frame empty and shows no
        // error.
        if (!StringUtil.isEmpty(fragmentName)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragment = createFragment(fragmentName);
            if (fragment != null) {
                Bundle bundle = intent.getBundleExtra(FRAGMENT_LOAD_BUNDLE);
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                fragmentTransaction.replace(R.id.activity_fragment_load_frame, fragment);
                fragmentTransaction.commit();
            }
        }
    }

    private <T extends Fragment> T createFragment(String fragmentName) {
        T fragment = null;
        try {
            // Needs the fully qualified class name and an accessible no-argument constructor. Any
            // of the caught failures is printed, and null is returned.
            Class<?> clazz = Class.forName(fragmentName);
            fragment = (T) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // Forwards the result so the hosted fragment receives it through its own
            // onActivityResult.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
