package com.rallatra.rallatra_android.athmodules.mine.fragment;

import androidx.fragment.app.Fragment;

/**
 * Member resources page; OpenMenberActivity creates it but shows no such page.
 */
public class OpenResourMemberFragment extends Fragment {
}
