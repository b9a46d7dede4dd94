package com.example.jiajiale.activity;

import androidx.fragment.app.Fragment;

import com.example.jiajiale.fragment.AwaitFragment;
import com.example.jiajiale.fragment.ContractFragment;

import java.util.Arrays;

/**
 * 我的收藏 and 我的约看, each a list whose rows can be deleted.
 */
public class MyCollectActivity extends TabsActivity {

    @Override
    public void initData() {
        showPages("我的收藏", new String[]{"我的收藏", "我的约看"}, Arrays.<Fragment>asList(
                new AwaitFragment("我的收藏", false), new ContractFragment("我的约看", false)));
    }
}
