/*
 * Collects a feedback or report text with one optional image and hands both to FeedbackModel,
 * which uploads and submits them. Typing updates the counter and the submit button's state, and
 * the add-image button runs a permission check before opening the picker. The chosen path is kept
 * in a field that submit reads. Submit locks the form until the model's result comes back on the
 * UI thread, then either closes the screen on 200 or unlocks the form to allow a retry.
 */
package com.chat.uikit.feedback;

import android.Manifest;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.enums.PermissionCode;
import com.chat.base.glide.ChooseMimeType;
import com.chat.base.glide.ChooseResult;
import com.chat.base.glide.GlideUtils;
import com.chat.base.net.ICommonListener;
import com.chat.base.utils.WKPermissions;
import com.chat.base.utils.WKReader;
import com.chat.base.utils.rxpermissions.TopPermissionDialog;
import com.chat.uikit.R;
import com.chat.uikit.databinding.ActivityFeedbackBinding;

import java.util.List;

public class FeedbackActivity extends WKBaseActivity<ActivityFeedbackBinding> {
    
    /**
     * Path of the picked image. It stays null until a pick succeeds, and FeedbackModel treats null
     * as "no image". A later pick replaces it, and a cancelled pick leaves it unchanged.
     */
    private String selectedImagePath;
    
    @Override
    protected ActivityFeedbackBinding getViewBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }
    
    @Override
    protected void setTitle(TextView titleTv) {
        // The extra defaults to 0, so an intent without "feedType" gets the feedback title and
        // only 1 gives the report title.
        int feedType = getIntent().getIntExtra("feedType", 0);
        if (feedType == 1){
            titleTv.setText(R.string.report);
        }else {
            titleTv.setText(R.string.feedback);
        }
    }
    
    @Override
    protected void initPresenter() {
        // Below Android 13 the storage permission is requested as soon as the screen opens. From
        // 13 on, nothing is asked here and chooseImage requests media permissions instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            // The top dialog stays visible while the system request runs, and each callback
            // dismisses it, so it never outlives the check.
            TopPermissionDialog permissionDialog   = new TopPermissionDialog(this, PermissionCode.PERMISSION_3);
            permissionDialog.show();
            WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
                @Override
                public void onResult(boolean result) {
                    permissionDialog.dismiss();
                }

                @Override
                public void clickResult(boolean isCancel) {
                    permissionDialog.dismiss();
                }
            }, FeedbackActivity.this, getString(R.string.personal_info), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    }
    
    @Override
    protected void initView() {
        // 初始化控件状态
        wkVBinding.ivAddImage.setEnabled(true);
        wkVBinding.ivAddImage.setAlpha(1.0f);
        // 设置字符计数监听
        wkVBinding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The count is the raw length including spaces, so "  hi" shows "4/100", while the
                // button state uses the trimmed text.
                int length = s.length();
                wkVBinding.tvWordCount.setText(length + "/100");
                updateSubmitButtonState();
            }
        });
        
        // 添加图片按钮点击事件
        wkVBinding.ivAddImage.setOnClickListener(v -> chooseImage());
        
        // 提交按钮点击事件
        wkVBinding.btnSubmit.setOnClickListener(v -> {
            // Trimming means a whitespace-only text is never sent, which matches the rule in
            // updateSubmitButtonState.
            String feedback = wkVBinding.etFeedback.getText().toString().trim();
            if (!feedback.isEmpty()) {
                // 禁用提交按钮防止重复提交. The text is locked too: an edit would enable the button again.
                wkVBinding.btnSubmit.setEnabled(false);
                wkVBinding.etFeedback.setEnabled(false);
                // 调用反馈接口提交信息
                FeedbackModel.getInstance().sendFeedback(feedback, selectedImagePath, new ICommonListener() {
                    @Override
                    public void onResult(int resultCode, String msg) {
                        // The model may call back from a network or upload thread, so the views
                        // are only touched on the UI thread.
                        runOnUiThread(() -> {
                            // The model reports success as 200. Any other code, including the 500
                            // it uses for local failures, shows the message and allows a retry.
                            if (resultCode == 200) {
                                Toast.makeText(FeedbackActivity.this, "反馈已提交，谢谢您的意见！", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                                // 重新启用提交按钮
                                wkVBinding.btnSubmit.setEnabled(true);
                                wkVBinding.etFeedback.setEnabled(true);
                            }
                        });
                    }
                });
            }
        });
        
    }
    
    /**
     * 选择图片
     */
    private void chooseImage() {
        // The file-permission message string takes the app name as its format argument.
        String content = String.format(getString(R.string.file_permissions_des), getString(R.string.app_name));
        TopPermissionDialog permissionDialog = new TopPermissionDialog(FeedbackActivity.this, PermissionCode.PERMISSION_3);
        permissionDialog.show();
        
        // Android 13及以上使用媒体权限，以下版本使用存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
                @Override
                public void onResult(boolean result) {
                    // If permission is denied, no picker opens and the current selection is kept.
                    // The dialog is still dismissed below.
                    if (result) {
                        GlideUtils.getInstance().chooseIMG(FeedbackActivity.this, 1, false, ChooseMimeType.img, false, new GlideUtils.ISelectBack() {
                            @Override
                            public void onBack(List<ChooseResult> resultList) {
                                if (WKReader.isNotEmpty(resultList)) {
                                    // Only the first result is used, which matches the limit of 1
                                    // passed to chooseIMG. The preview replaces the add-image icon
                                    // in the same view.
                                    selectedImagePath = resultList.get(0).path;
                                    GlideUtils.getInstance().showImg(FeedbackActivity.this, selectedImagePath, wkVBinding.ivAddImage);
                                }
                            }
                            
                            @Override
                            public void onCancel() {}
                        });
                    }
                    permissionDialog.dismiss();
                }

                @Override
                public void clickResult(boolean isCancel) {
                    permissionDialog.dismiss();
                }
            }, FeedbackActivity.this, content, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO );
        } else {
            WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        GlideUtils.getInstance().chooseIMG(FeedbackActivity.this, 1, false, ChooseMimeType.img, false, new GlideUtils.ISelectBack() {
                            @Override
                            public void onBack(List<ChooseResult> resultList) {
                                if (WKReader.isNotEmpty(resultList)) {
                                    selectedImagePath = resultList.get(0).path;
                                    GlideUtils.getInstance().showImg(FeedbackActivity.this, selectedImagePath, wkVBinding.ivAddImage);
                                }
                            }
                            
                            @Override
                            public void onCancel() {}
                        });
                    }
                    permissionDialog.dismiss();
                }

                @Override
                public void clickResult(boolean isCancel) {
                    permissionDialog.dismiss();
                }
            }, FeedbackActivity.this, content,  Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
    
    /**
     * 更新提交按钮状态
     */
    private void updateSubmitButtonState() {
        // Called after each text change. Whitespace-only text counts as empty, so "   " leaves the
        // button disabled, at half alpha and with the disabled background.
        String feedbackText = wkVBinding.etFeedback.getText().toString().trim();
        boolean isTextEmpty = feedbackText.isEmpty();
        
        // 根据文本是否为空来更新按钮状态
        wkVBinding.btnSubmit.setEnabled(!isTextEmpty);
        wkVBinding.btnSubmit.setAlpha(isTextEmpty ? 0.5f : 1.0f);
        wkVBinding.btnSubmit.setBackgroundResource(isTextEmpty ? R.drawable.bg_btn_send_disable : R.drawable.bg_btn_send_enable);
    }
}
