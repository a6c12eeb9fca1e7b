/*
 * Builds the app's pop-up dialogs. Each builder inflates a layout and passes it to initDialog,
 * which creates the AlertDialog, optionally shows it, sizes its window as a fraction of the screen
 * width and sets whether it can be cancelled. Most builders then wire click listeners that dismiss
 * the dialog and hand off to a caller callback, another activity or a model request. Every builder
 * casts the given Context to an Activity, so callers must pass an activity. The answer-sheet
 * builder also writes each question's display position back into the list it is given.
 */
package com.dorreza.jianzaoshi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.adapter.ExamAnswerSheetAdapter;
import com.dorreza.jianzaoshi.exam.bean.AnswerBean;
import com.dorreza.jianzaoshi.exam.bean.AnswerSheetBean;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.main.Model.MainModel;
import com.dorreza.jianzaoshi.main.bean.ImageBean;
import com.dorreza.jianzaoshi.main.bean.PicBean;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.dorreza.jianzaoshi.web.WebActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class DialogUtils {

    /**
     * 初始化dialog
     */
    public static AlertDialog initDialog(Activity activity, View view, boolean isShow, int gravity, int bgId, float rate, boolean isCancel) {
        // Wraps the given view in a dialog and styles its window: gravity, width as rate times the
        // screen width, a background resource and cancelability. The styled dialog is returned to
        // the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // When isShow is false the dialog is returned unshown and the caller must call show()
        // later; the window styling below is applied in both cases.
        if (isShow) {
            dialog.show();
        }

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(gravity);

        /**
         * 获得屏幕宽高
         */
        Display display = activity.getWindowManager().getDefaultDisplay();
        // getSize fills the point with the display size in pixels, and only its x value is used.
        Point size = new Point();
        display.getSize(size);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A rate of 0 means full screen width.
        if (rate == 0) {
            rate = 1f;
        }
        // Only the width is set, and the height keeps its default. For example, a 1080-pixel-wide
        // screen with rate 0.8 gives a width of 864.
        params.width = (int) ((double) size.x * rate);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
        // A bgId of 0 means no background and is mapped to the platform transparent colour. The
        // resource set here replaces both of the earlier background settings.
        if (bgId == 0) {
            bgId = android.R.color.transparent;
        }
        dialog.getWindow().setBackgroundDrawableResource(bgId);

        // With isCancel false, the back key and outside touches leave the dialog open, so only the
        // view's own buttons can close it.
        dialog.setCancelable(isCancel);
        return dialog;
    }

    public static AlertDialog loadingDialog(Context context) {
        View loadingDF = View.inflate(context, R.layout.view_loading, null);
        // Unlike the other builders, this one is not shown here, so the caller decides when to
        // show it and when to dismiss it.
        return initDialog((Activity) context, loadingDF, false, Gravity.CENTER, 0, 0.8f, true);
    }

    public static AlertDialog imagesDialog(Context context, String url, ArrayList<String> imageList) {
        View imageDD = View.inflate(context, R.layout.view_dialog_images, null);
        // Shown at once at full width, with the image loaded through GlideUtils so the default
        // icon appears while it loads or if it fails.
        AlertDialog alertDialog = initDialog((Activity) context, imageDD, true, Gravity.CENTER, 0, 1.0F, true);
        PhotoView image = imageDD.findViewById(R.id.image);
        GlideUtils.intoImageView(context, url, image);

        // A tap on the PhotoView outside the drawn photo closes the viewer.
        image.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }


    /**
     * 通用dialog
     */
    public static AlertDialog currencyDialog(Context context, String content, String cancel, @ColorRes int cancelColor,
                                             String confirm, @ColorRes int confirmColor, boolean isCancel, I_CURRENCY_DIALOG i_currency_dialog) {
        // The colour arguments are resource ids resolved with ContextCompat.getColor, which throws
        // if an id is not a valid colour resource.
        View currencyDD = View.inflate(context, R.layout.view_dialog_currency, null);
        AlertDialog alertDialog = initDialog((Activity) context, currencyDD, true, Gravity.CENTER, 0, 0.8F, isCancel);
        TextView dialog_content = currencyDD.findViewById(R.id.dialog_content);
        dialog_content.setText(content);
        TextView dialog_confirm = currencyDD.findViewById(R.id.dialog_confirm);
        dialog_confirm.setTextColor(ContextCompat.getColor(context, confirmColor));
        dialog_confirm.setText(confirm);
        TextView dialog_cancel = currencyDD.findViewById(R.id.dialog_cancel);
        dialog_cancel.setTextColor(ContextCompat.getColor(context, cancelColor));
        dialog_cancel.setText(cancel);

        // Neither button dismisses the dialog itself. The callback receives the dialog and must
        // dismiss it, and with a null callback both buttons do nothing.
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i_currency_dialog != null) i_currency_dialog.confirm(alertDialog);
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i_currency_dialog != null) i_currency_dialog.cancel(alertDialog);
            }
        });
        return alertDialog;
    }

    /**
     * The login prompt: currencyDialog with the colours of the practice screen's prompt.
     */
    public static AlertDialog loginDialog(Context context, String content, String cancel, String confirm,
                                          boolean isCancel, I_LoginDialog i_loginDialog) {
        // I_LoginDialog adds nothing to I_CURRENCY_DIALOG, so the callback is passed through
        // unchanged and, as in currencyDialog, it must dismiss the dialog itself.
        return currencyDialog(context, content, cancel, R.color.color_666666, confirm, R.color.color_5468FF, isCancel, i_loginDialog);
    }

    /**
     * 意见反馈
     */
    public static AlertDialog feedBackDialog(Context context, int c_id, int ex_id, int qtype) {
        // c_id, ex_id and qtype are not used here and are passed unchanged to
        // ChapterModel.feedback with the typed text.
        View feedBackDD = View.inflate(context, R.layout.view_dialog_feedback, null);
        AlertDialog alertDialog = initDialog((Activity) context, feedBackDD, true, Gravity.CENTER, 0, 0.8F, true);

        EditText dialog_input_content = feedBackDD.findViewById(R.id.dialog_input_content);
        TextView dialog_number = feedBackDD.findViewById(R.id.dialog_number);

        // Only afterTextChanged does work: it keeps a counter of the current length against 100.
        // For example, typing twelve characters shows "12/100".
        dialog_input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = dialog_input_content.getText().toString().length();
                dialog_number.setText(length + "/" + 100);
            }
        });

        feedBackDD.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = dialog_input_content.getText().toString();
                // Empty text shows a toast and keeps the dialog open. Text made only of spaces
                // passes, because TextUtils.isEmpty only checks for a zero length.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(context, "内容为空！");
                    return;
                } else {
                    // The dialog closes before the request is sent, and the result of
                    // ChapterModel.feedback is not reported back here.
                    alertDialog.dismiss();
                    ChapterModel.feedback(context, c_id, ex_id, qtype, dialog_input_content.getText().toString());
                }
            }
        });
        return alertDialog;
    }

    /**
     * 用户协议弹窗
     */
    public static AlertDialog agreementDialog(Context context, I_CURRENCY_DIALOG iCurrencyDialog) {
        View view = View.inflate(context, R.layout.view_dialog_agreement, null);
        // Not cancellable, so the user has to choose yes or no.
        AlertDialog alertDialog = initDialog((Activity) context, view, true, Gravity.CENTER, 0, 0.8F, false);

        view.findViewById(R.id.action_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike currencyDialog, both buttons dismiss the dialog before calling back, so
                // the callback receives a dialog that is already dismissed.
                alertDialog.dismiss();
                if (iCurrencyDialog!=null) iCurrencyDialog.confirm(alertDialog);
            }
        });
        view.findViewById(R.id.action_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (iCurrencyDialog!=null) iCurrencyDialog.cancel(alertDialog);
            }
        });
        // The three link buttons open WebActivity with a bundled asset or a web page and a title,
        // and they leave the dialog open.
        view.findViewById(R.id.action_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.actionStart(context,"file:///android_asset/RegistrAgreement.html","用户协议");
            }
        });
        view.findViewById(R.id.action_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.actionStart(context,"file:///android_asset/PrivacyPolicy.html","隐私政策");
            }
        });
        view.findViewById(R.id.action_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.actionStart(context,"https://www.umeng.com/page/policy","友盟一键登录SDK隐私政策");
            }
        });
        return alertDialog;
    }

    /**
     * 答题卡
     */
    public static void examAnswerSheetDialog(Context context, ArrayList<AnswerBean> question_list, I_examAnswerSheetDialog iExamAnswerSheetDialog) {
        // Returns nothing, so the caller cannot close the sheet from outside. It closes through
        // its close button, an item click or cancellation.
        View view = View.inflate(context, R.layout.view_dialog_exam_answer_sheet, null);
        AlertDialog alertDialog = initDialog((Activity) context, view, true, Gravity.CENTER, 0, 0.8F, true);
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is attached while this list is still empty. The list is filled below and
        // then refreshed with notifyDataSetChanged.
        ArrayList<AnswerSheetBean> answer_sheet_list=new ArrayList<>();

        ExamAnswerSheetAdapter answerSheetAdapter=new ExamAnswerSheetAdapter(answer_sheet_list, new ExamAnswerSheetAdapter.I_ExamAnswerSheetAdapter() {
            @Override
            public void onItemClick(int position) {
                // An item click closes the sheet and forwards the position the adapter reports.
                alertDialog.dismiss();
                if (iExamAnswerSheetDialog!=null) iExamAnswerSheetDialog.onItemClick(position);
            }
        });
        recyclerView.setAdapter(answerSheetAdapter);

        AnswerSheetBean singleBean=new AnswerSheetBean(1,"单项选择题");//1 单选题  2 配伍选择题  3 综合分析选择题 4 多项选择题  5 综合分析题
        AnswerSheetBean matchBean=new AnswerSheetBean(2,"配伍选择题");
        AnswerSheetBean comprehensiveChoiceBean=new AnswerSheetBean(3,"综合分析选择题");
        AnswerSheetBean multipleChoiceBean=new AnswerSheetBean(4,"多项选择题");
        AnswerSheetBean analysisBean=new AnswerSheetBean(5,"综合分析题");
        // Catches any item_type outside 1 to 5.
        AnswerSheetBean errorBean=new AnswerSheetBean(-1,"不支持该题型");

        // Each question's show_position is set to its index in question_list, which changes the
        // caller's beans. For example, the question at index 7 with type 4 gets show_position 7
        // and is placed in the multiple-choice group.
        for (int i = 0; i < question_list.size(); i++) {
            //记录题目show_position
            question_list.get(i).setShow_position(i);
            switch (question_list.get(i).getItem_type()) {
                case 1:
                    singleBean.getItems().add(question_list.get(i));
                    break;
                case 2:
                    matchBean.getItems().add(question_list.get(i));
                    break;
                case 3:
                    comprehensiveChoiceBean.getItems().add(question_list.get(i));
                    break;
                case 4:
                    multipleChoiceBean.getItems().add(question_list.get(i));
                    break;
                case 5:
                    analysisBean.getItems().add(question_list.get(i));
                    break;
                default:
                    errorBean.getItems().add(question_list.get(i));
                    break;
            }
        }

        // Only groups that have items are added. They are added in the fixed order 1, 2, 3, 4, 5
        // and then the unsupported group, whatever the input order, so an empty question list
        // gives an empty sheet.
        if (singleBean.getItems().size()>0){
            answer_sheet_list.add(singleBean);
        }
        if (matchBean.getItems().size()>0){
            answer_sheet_list.add(matchBean);
        }
        if (comprehensiveChoiceBean.getItems().size()>0){
            answer_sheet_list.add(comprehensiveChoiceBean);
        }

        if (multipleChoiceBean.getItems().size()>0){
            answer_sheet_list.add(multipleChoiceBean);
        }

        if (analysisBean.getItems().size()>0){
            answer_sheet_list.add(analysisBean);
        }

        if (errorBean.getItems().size()>0){
            answer_sheet_list.add(errorBean);
        }

        answerSheetAdapter.notifyDataSetChanged();
    }

    public static AlertDialog readPaperDialog(Context context) {
        View view = View.inflate(context, R.layout.view_dialog_read_paper, null);
        // The cast requires an AppCompatActivity. The dialog is not cancellable and takes the full
        // width.
        AlertDialog alertDialog = initDialog((AppCompatActivity) context, view, true, Gravity.CENTER, 0, 1.0F, false);
        view.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog and opens the login screen with page type 0.
                alertDialog.dismiss();
                UmLoginActivity.actionStart(context, 0);
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ImageView dialog_bg=view.findViewById(R.id.dialog_bg);
        // The background image is fetched asynchronously, so the dialog is returned before it
        // arrives. If the data is null or the list is empty, the layout's own background stays in
        // place; otherwise the first image is loaded.
        MainModel.getPic(context, 14, new JsonCallback<PicBean>(context, false) {

            @Override
            public void onSuccess(Response<PicBean> response) {
                PicBean.DataBean data = response.body().getData();
                if (data == null) return;
                ArrayList<ImageBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    GlideUtils.intoImageView(context, list.get(0).getImage(),dialog_bg);
                }
            }
        });
        return alertDialog;
    }

    public static AlertDialog readPaperDialog2(Context context) {
        View view = View.inflate(context, R.layout.view_dialog_read_paper2, null);
        // The button handler casts the context to MainActivity, so this dialog works only when
        // shown from MainActivity.
        AlertDialog alertDialog = initDialog((AppCompatActivity) context, view, true, Gravity.CENTER, 0, 1.0F, false);
        view.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After closing, the dialog asks MainActivity to scrollTo(1, 0).
                alertDialog.dismiss();
                ((MainActivity)context).scrollTo(1,0);
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }

    //拨打电话
    public static AlertDialog phoneDialog(Context context) {
        View view = View.inflate(context, R.layout.view_dialog_phone, null);
        // Anchored to the bottom of the screen at 90% of the width.
        AlertDialog alertDialog = initDialog((Activity) context, view, true, Gravity.BOTTOM, 0, 0.9F, true);
        view.findViewById(R.id.dialog_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:000-0000-000");
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * The callbacks receive the dialog. currencyDialog leaves dismissal to them, while
     * agreementDialog dismisses the dialog before calling them.
     */
    public interface I_CURRENCY_DIALOG {
        //点击确定
        void confirm(AlertDialog alertDialog);
        //点击取消
        void cancel(AlertDialog alertDialog);
    }

    /**
     * A marker subtype with no methods of its own, used only to type loginDialog's callback.
     */
    public interface I_LoginDialog extends I_CURRENCY_DIALOG {
    }

    public interface I_examAnswerSheetDialog {
        void onItemClick(int position);
    }
}
