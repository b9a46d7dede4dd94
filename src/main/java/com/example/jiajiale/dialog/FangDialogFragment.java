/*
 * Runs a two-step picker that decides where a record goes: first a public or group pool, then, for
 * the group pool, one group from a list. selectedPool, groupMode and groupSelected together decide
 * what the confirm and back buttons do. A confirmed choice is sent by submitSelection with
 * recordId, a shareType of 0 or 1 and groupId, and assignMode chooses between
 * ApiClient.assignRecord and ApiClient.reassignRecord. groups, recordId and assignMode are saved
 * in onSaveInstanceState and restored in onCreate, but the step state is not saved, so a
 * re-created dialog starts again at the pool step.
 */
package com.example.jiajiale.dialog;

import app.api.ApiClient;
import app.api.net.ProgressObserver;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.OrderFangAdapter;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.utils.DisplayrecoderUtils;

import java.util.ArrayList;
import java.util.List;

public class FangDialogFragment extends DialogFragment implements View.OnClickListener {
    public View rootView;
    public TextView backButton;
    public TextView privateTab;
    public TextView publicTab;
    public TextView contentText;
    public RecyclerView groupList;
    /**
     * Empty means no pool has been chosen yet; the tab handlers store one of two literals and
     * onClick compares against the same literals with equals, so they must stay identical in both
     * places.
     */
    public String selectedPool = "";
    public long recordId;
    /**
     * true while the group list is shown in place of the pool tabs; both back and confirm branch
     * on it.
     */
    public boolean groupMode = false;
    public boolean groupSelected = false;
    public List<GroupBean> groups;
    public OrderFangAdapter adapter;
    public boolean assignMode;
    /**
     * Starts at 10, but both calls to submitSelection in onClick set it to 0 (public pool) or 1
     * (group) first, so the initial value is never sent from there.
     */
    public int shareType = 10;
    /**
     * Set only when a group row is tapped, and sent with every submission.
     */
    public int groupId;
    public SubmitListener submitListener;

    /** Used when the system re-creates the dialog; onCreate takes its fields back. */
    public FangDialogFragment() {
    }

    /**
     * groups must be non-null, because the adapter is built from it and onSaveInstanceState copies
     * it.
     */
    public FangDialogFragment(List<GroupBean> groups, long recordId, boolean assignMode) {
        this.groups = groups;
        this.recordId = recordId;
        this.assignMode = assignMode;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        backButton = rootView.findViewById(R.id.bankcancel_dialog);
        TextView confirmButton = rootView.findViewById(R.id.bankconfirm_dialog);
        contentText = rootView.findViewById(R.id.yh_prompt_dialog_content_tv);
        publicTab = rootView.findViewById(R.id.fang_public);
        privateTab = rootView.findViewById(R.id.fang_pri);
        groupList = rootView.findViewById(R.id.fang_rv);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        publicTab.setOnClickListener(this);
        privateTab.setOnClickListener(this);
        // Built from groups, which onCreate has already restored when the dialog is re-created,
        // since onCreate runs before this method.
        adapter = new OrderFangAdapter(getContext(), groups);
        groupList.setLayoutManager(new LinearLayoutManager(getContext()));
        groupList.addItemDecoration(new DisplayrecoderUtils.SpacesItemDecoration());
        groupList.setAdapter(adapter);
        adapter.setOnGroupSelectListener(new OrderFangAdapter.GroupSelectListener() {
            @Override
            public void onGroupSelect(int position) {
                groupSelected = true;
                // position indexes the same groups list the adapter shows, so the two must stay in
                // step; the highlight is updated through setSelectedPosition followed by a full
                // refresh.
                groupId = groups.get(position).getId();
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankcancel_dialog:
                // The back button doubles as a previous-step button: in group mode it returns to
                // the pool tabs and clears the group choice, and otherwise it closes the dialog.
                if (groupMode) {
                    groupMode = false;
                    // 小组选择模式下、重置选择状态、恢复上级
                    groupSelected = false;
                    backButton.setText("取消");
                    contentText.setText("请选择客户池");
                    privateTab.setVisibility(View.VISIBLE);
                    publicTab.setVisibility(View.VISIBLE);
                    groupList.setVisibility(View.GONE);
                    adapter.setSelectedPosition(-1);
                    adapter.notifyDataSetChanged();
                } else {
                    // 普通模式下、关闭dialog
                    dismiss();
                }
                break;
            case R.id.bankconfirm_dialog:
                // Branch order matters. Trace: tapping the group tab and then confirm reaches the
                // last branch and enters group mode; confirming again with no row picked shows the
                // choose-a-group toast; after a row is tapped, confirm hits the group branch and
                // submits with shareType 1. The public check comes first, and the tabs are hidden
                // in group mode, so selectedPool cannot change while a group is being picked.
                if (TextUtils.isEmpty(selectedPool)) {
                    Toast.makeText(getContext(), "请选择客户池", Toast.LENGTH_SHORT).show();
                } else if (selectedPool.equals("公共")) {
                    // 选择公共客户池 直接上传
                    shareType = 0;
                    submitSelection();
                } else if (groupSelected && groupMode) {
                    // 选中小组
                    shareType = 1;
                    submitSelection();
                } else if (groupMode && !groupSelected) {
                    // 在小组选择模式 没有选择
                    Toast.makeText(getContext(), "请选择小组", Toast.LENGTH_SHORT).show();
                } else if (selectedPool.equals("小组")) {
                    // 选择小组
                    backButton.setText("上一步");
                    contentText.setText("请选择小组");
                    privateTab.setVisibility(View.GONE);
                    publicTab.setVisibility(View.GONE);
                    groupList.setVisibility(View.VISIBLE);
                    // 设置标志位
                    groupMode = true;
                }
                break;
            case R.id.fang_public:
                // Only colours and backgrounds change here; the selection itself is the
                // selectedPool value set at the end.
                publicTab.setTextColor(Color.parseColor("#FFFFFF"));
                publicTab.setBackgroundResource(R.drawable.login_botton_bg);
                privateTab.setTextColor(Color.parseColor("#333333"));
                privateTab.setBackgroundResource(R.drawable.login_botton_norbg);
                selectedPool = "公共";
                break;
            case R.id.fang_pri:
                privateTab.setTextColor(Color.parseColor("#FFFFFF"));
                privateTab.setBackgroundResource(R.drawable.login_botton_bg);
                publicTab.setTextColor(Color.parseColor("#333333"));
                publicTab.setBackgroundResource(R.drawable.login_botton_norbg);
                selectedPool = "小组";
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //R.style.Dialog为自定义主题;
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // A non-null bundle means the system re-created the dialog through the no-argument
        // constructor, so the three constructor values are read back here; the cast is unchecked.
        if (savedInstanceState != null) {
            groups = (List<GroupBean>) savedInstanceState.getSerializable("groups");
            recordId = savedInstanceState.getLong("recordId");
            assignMode = savedInstanceState.getBoolean("assignMode");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because the List interface itself is not Serializable; each
        // GroupBean must also be Serializable for the bundle to be written.
        outState.putSerializable("groups", new ArrayList<>(groups));
        outState.putLong("recordId", recordId);
        outState.putBoolean("assignMode", assignMode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fang_prompt_dialog, container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return rootView;
    }

    /**
     * Called after a successful submission, just before the dialog dismisses itself.
     */
    public interface SubmitListener {
        void onSubmit();
    }

    // 提交选择
    private void submitSelection() {
        // Both branches send the same recordId, shareType and groupId and handle results the same
        // way; only the ApiClient method differs.
        if (assignMode) {
            ApiClient.assignRecord(getContext(), new ProgressObserver<Object>(getContext()) {
                @Override
                public void onSuccess(Object o) {
                    // A dialog the system re-created has no listener and only closes. The dialog
                    // closes only on success; the failure callbacks do nothing here, so it stays
                    // open.
                    if (submitListener != null) {
                        submitListener.onSubmit();
                    }
                    FangDialogFragment.this.dismiss();
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {

                }
            }, recordId, shareType, groupId);
        } else {
            ApiClient.reassignRecord(getContext(), new ProgressObserver<Object>(getContext()) {
                @Override
                public void onSuccess(Object o) {
                    if (submitListener != null) {
                        submitListener.onSubmit();
                    }
                    FangDialogFragment.this.dismiss();

                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {

                }
            }, recordId, shareType, groupId);
        }
    }

    /**
     * Replaces any earlier listener; null is allowed, since both success handlers check for it.
     */
    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }
}
