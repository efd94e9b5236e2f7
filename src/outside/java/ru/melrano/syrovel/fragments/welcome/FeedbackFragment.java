/*
 * Runs a feedback form screen that sends a subject, name, email, message and uploaded image ids to
 * the server. onCreateView wires the call, subject, help, attach and send controls, and one shared
 * TextWatcher re-checks the form on each edit. Each picked image is copied to internal storage and
 * uploaded by its own task, which stores the server id in its AttachImage view; sendFeedback
 * gathers those ids from the attachments layout. A shared Handler runs delayed runnables that show
 * the progress bar for a slow send or cancel a slow upload. The static AttachImage.attachmentCount
 * caps picks and is decremented or reset here as views are removed.
 */
package ru.melrano.syrovel.fragments.welcome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.mime.TypedFile;

import ru.melrano.syrovel.MainActivity;
import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.FeedbackSubject;
import ru.melrano.syrovel.fragments.BalanceFragment;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.GetAttachmentResponse;
import ru.melrano.syrovel.server.model.response.GetHelpdeskResponse;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.widgets.AttachImage;

/**
 * Form views are fields assigned in onCreateView; they are null before it runs, so every helper
 * below needs the view to exist first.
 */
public class FeedbackFragment extends Fragment {

    /**
     * Leaves subjectText null, so onCreateView keeps the layout's own subject label.
     */
    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = new FeedbackFragment();
        return fragment;
    }

    /**
     * Set on the first send press and cleared by hideAlerts; while true, each isFormValid call
     * also repaints the field highlights through validateForm.
     */
    boolean isFormWasSubmitted = false;

    String subjectText;
    /**
     * The form counts a subject as chosen only when the label contains the R.string.subject word,
     * so a preset text without that word still leaves the button grey.
     */
    public static FeedbackFragment newInstance(String subjectText) {
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.subjectText = subjectText;
        return fragment;
    }

    TextView phoneNumber;
    LinearLayout call;
    TextView msgSubjectText;
    LinearLayout msgSubject;
    EditText feedbackName;
    EditText feedbackEmail;
    EditText feedbackMsg;
    Button sendMsg;
    ImageView help;
    ImageView attach;
    LinearLayout attachments;
    EditText fake;
    ViewGroup feedbackHideKeyboard;

    /**
     * Shows the first five characters of BalanceFragment.getKCHash(); the whole row is hidden when
     * StringUtils.isEmpty reports the hash empty.
     */
    TextView kcPwd;
    TextView kcPwdHint;
    LinearLayout kcPwdLayout;

    ProgressBar mainProgressBar;
    /**
     * Request codes that let onActivityResult tell a subject pick from an image pick.
     */
    private static final int PICK_SUBJECT = 1;
    private static final int PICK_IMAGE = 2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.feedback_fragment, container, false);

        getActivity().getActionBar().setTitle(R.string.item_feedback);

        call = (LinearLayout) view.findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Settings.onEventActionCustom(getActivity(), R.string.ga26);
                Uri uri = Uri.parse(
                        "tel:" + getActivity().getResources().getString(R.string.feedback_phone_number));
                PackageManager pm = getActivity().getPackageManager();
                // check if device has associated app for this intent
                Intent intentCheck = new Intent(Intent.ACTION_DIAL, uri);
                // Querying first lets a device with no dialer get the toast instead of an
                // exception; the catch covers a start that fails anyway.
                List<ResolveInfo> list = pm.queryIntentActivities(intentCheck,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (list != null && list.size() > 0) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) { // Если приложение для звонков не установлено
                        android.widget.Toast.makeText(getActivity(),
                                getResources().getString(R.string.no_call_on_device),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    android.widget.Toast.makeText(getActivity(),
                            getResources().getString(R.string.no_call_on_device),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        msgSubjectText = (TextView) view.findViewById(R.id.msg_subject_text);
        if (subjectText!=null){
            msgSubjectText.setText(subjectText);
        }
        msgSubject = (LinearLayout) view.findViewById(R.id.msg_subject);
        msgSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FeedbackSubject.class);
                // Sends the index of the current subject within R.array.feedback_subject, or -1
                // when none matches; the picked text comes back in onActivityResult under
                // PICK_SUBJECT.
                intent.putExtra("FEEDBACK_SUBJECT_ID", getFeedbackSubjectID(msgSubjectText.getText().toString()));
                startActivityForResult(intent, PICK_SUBJECT);
            }
        });
        feedbackName = (EditText) view.findViewById(R.id.feedback_name);
        feedbackEmail = (EditText) view.findViewById(R.id.feedback_email);
        feedbackMsg = (EditText) view.findViewById(R.id.feedback_msg);
        fake = (EditText) view.findViewById(R.id.fake);
        // Prefills the saved email before the watchers are attached, so this setText does not
        // trigger a form check.
        clearEmail();

        // One watcher serves all four views. msgSubjectText is a TextView, so its watcher fires
        // when onActivityResult or clearArea sets its text, not from typing.
        CheckForm checkForm = new CheckForm();
        feedbackName.addTextChangedListener(checkForm);
        feedbackEmail.addTextChangedListener(checkForm);
        feedbackMsg.addTextChangedListener(checkForm);
        msgSubjectText.addTextChangedListener(checkForm);

        sendMsg = (Button) view.findViewById(R.id.send_msg);

        help = (ImageView) view.findViewById(R.id.feedback_help);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.email_help))
                        .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        attach = (ImageView) view.findViewById(R.id.feedback_attach);
        attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker only below the configured limit; with a limit of 3 and three
                // images attached, the tap does nothing.
                if (AttachImage.attachmentCount < getResources().getInteger(R.integer.feedback_attachment_count)){
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent,"Select Picture"), PICK_IMAGE);
                }
            }
        });

        attachments = (LinearLayout) view.findViewById(R.id.attachments);

        sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marking the attempt makes every later edit repaint the field highlights through
                // isFormValid.
                isFormWasSubmitted = true;
                Settings.onEventActionCustom(getActivity(), R.string.ga27);

                // enableSubmit and disableSubmit only change the background, so this check decides
                // whether a send starts and paints each bad field red.
                if (validateForm())
                    sendFeedback();
            }
        });


        mainProgressBar = (ProgressBar) view.findViewById(R.id.mainProgressBar);

        phoneNumber = (TextView) view.findViewById(R.id.phone_number);
        // On screens narrower than feedback_width_px in dp, shrinks the number proportionally.
        // getTextSize returns pixels while setTextSize takes sp, hence the final division by
        // density; e.g. width 320dp, limit 360, density 2 and 40px give 40*320/360/2 ≈ 17.8sp.
        if (MainActivity.displayWidthPixels / MainActivity.density < getResources().getInteger(R.integer.feedback_width_px)){
            phoneNumber.setTextSize(phoneNumber.getTextSize()*(MainActivity.displayWidthPixels / MainActivity.density)/getResources().getInteger(R.integer.feedback_width_px)/MainActivity.density);
        }

        feedbackHideKeyboard = (ViewGroup) view.findViewById(R.id.feedback_hide_keyboard);
        feedbackHideKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the background changes no text, so the watcher would not fire; the form
                // is re-checked here before the keyboard is hidden.
                isFormValid();
                // прячем клавиатуру, если есть фокус
                hideKeyboard();
            }
        });

        // Starts each new view with neutral field styling and the submitted flag cleared.
        hideAlerts();

        kcPwdLayout = (LinearLayout) view.findViewById(R.id.layout_kc_pwd);
        kcPwd = (TextView) view.findViewById(R.id.kc_pwd_text);
        kcPwdHint = (TextView) view.findViewById(R.id.kc_pwd_hint);

        String hash = BalanceFragment.getKCHash();

        if (StringUtils.isEmpty(hash)){
            kcPwdLayout.setVisibility(LinearLayout.GONE);
        } else {
            kcPwd.setText(hash.substring(0,5));
            kcPwdLayout.setVisibility(LinearLayout.VISIBLE);
        }


        Typeface mediumTypeface = TypefaceManager.getInstance(getActivity()).getBook();
        Typeface boldTypeface = TypefaceManager.getInstance(getActivity()).getDemi();

        // Only the kcPwd text gets the demi face here.
        kcPwd.setTypeface(boldTypeface);
        Settings.onEventActionCustom(getActivity(), R.string.ga29);

        return view;
    }


    /**
     * Uses the window token of whichever view in the activity has focus; with no activity or no
     * focused view it only logs and returns.
     */
    private void hideKeyboard() {
        Activity a = getActivity();
        if (a == null){
            Log.d("keyb1", "activity==null");
            return;
        }

        View v = a.getCurrentFocus();
        Log.d("keyb1", "try hide keyboard");
        if (v != null)
        {
            Log.d("keyb1", "hide keyboard");
            InputMethodManager imm = (InputMethodManager)a
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } else {
            Log.d("keyb1", "view is null");
        }
    }

    /**
     * метод отвечает за отправку сообщения
     */
    private void sendFeedback() {

        // список ид для добавления к сообщению
        List<Integer> list = new ArrayList<Integer>();
        // по всем загруженным вложениям добавляем id в список
        for (int i = 0; i < attachments.getChildCount(); i++){
            // Each child of attachments is an AttachImage; an upload still running has a null id
            // and is left out, as is any non-positive id.
            Integer id = ((AttachImage) attachments.getChildAt(i)).id;
            if (id != null && id > 0) {
                list.add(id);
            }
        }

        // конвертируем id в массив целых чисел
        int[] arr = new int[list.size()];
        // Copied into a primitive int[] because SendMessageTask takes one; with no attachments the
        // array is empty.
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i);
        }


        // формируем задачу и отправляем
        SendMessageTask sendMessageTask = new SendMessageTask(
                feedbackName.getText().toString(),
                feedbackEmail.getText().toString(),
                getFeedbackSubjectText(msgSubjectText.getText().toString()),
                feedbackMsg.getText().toString(), arr);

        // The bar appears only if the send is still running after
        // feedback_msg_progress_bar_timeout seconds, so a quick send never shows it; onPostExecute
        // hides it again.
        ProgressBarStarter progressBarStarter = new ProgressBarStarter(sendMessageTask);
        handler.postDelayed(progressBarStarter, getResources().getInteger(R.integer.feedback_msg_progress_bar_timeout)*1000);

        sendMessageTask.execute();
    }

    /**
     * метод возвращает ID темы сообщения
     */
    private int getFeedbackSubjectID(String substr){
        // Returns the index of the first array entry found anywhere in the text; contains is
        // needed because the label starts with the subject word. If one entry is contained in
        // another, the earlier one wins.
        List<String> feedbackSubjects = Arrays.asList(getResources().getStringArray(R.array.feedback_subject));
        for (int i = 0; i < feedbackSubjects.size(); i++) {
            if (substr.contains(feedbackSubjects.get(i))){
                return i;
            }
        }
        return -1;
    }

    /**
     * метод возвращает текст темы сообщения
     */
    private String getFeedbackSubjectText(String substr){
        // Same first-match scan as getFeedbackSubjectID but returns the entry itself, so a label
        // built in onActivityResult as the subject word, a space and an entry yields just that
        // entry; no match yields "".
        List<String> feedbackSubjects = Arrays.asList(getResources().getStringArray(R.array.feedback_subject));
        for (int i = 0; i < feedbackSubjects.size(); i++) {
            if (substr.contains(feedbackSubjects.get(i))){
                return feedbackSubjects.get(i);
            }
        }
        return "";
    }

    /**
     * Bound to the looper of the thread that creates the fragment; both runnables below are posted
     * to it.
     */
    private Handler handler = new Handler();

    /**
     * Runs once after a delay; a send that has already finished reports FINISHED, so the bar stays
     * hidden.
     */
    public class ProgressBarStarter implements Runnable {

        private AsyncTask task = null;

        public ProgressBarStarter(AsyncTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // если задача не выполняется, ничего не делаем
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                mainProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posted with the upload timeout; cancelling a running upload makes AsyncTask call onCancelled
     * instead of onPostExecute, which removes the attachment and shows a toast.
     */
    public class TaskCanceler implements Runnable {

        private AsyncTask task = null;

        public TaskCanceler(AsyncTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // если задача не выполняется, ничего не делаем
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                // true also interrupts the worker thread while doInBackground is running.
                task.cancel(true);
            }
        }
    }

    /**
     * задача для отправки сообщения
     */
    class SendMessageTask extends AsyncTask<Void, Void, Boolean>{
        /**
         * Form values are read on the main thread in sendFeedback and handed in, so doInBackground
         * never touches the views.
         */
        String name;
        String email;
        String subject;
        String message;
        int[] files;

        public SendMessageTask(String name, String email, String subject, String message, int[] files) {
            this.name = name;
            this.email = email;
            this.subject = subject;
            this.message = message;
            this.files = files;
        }

        @Override
        protected void onPreExecute() {
            // делаем недоступной кнопку, чтобы исключить ее повторное нажатие
            disableSubmit();
            // disableSubmit only greys the background; setEnabled(false) is what stops further
            // clicks.
            sendMsg.setEnabled(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // искусственная задержка перед отправкой
            try {
                // Waits feedback_msg_sleep milliseconds; an interrupt is only logged and the
                // request still goes out.
                Thread.sleep(getResources().getInteger(R.integer.feedback_msg_sleep));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Success needs both a response and a non-null created field; anything else counts as
            // failure and leaves the form filled in.
            GetHelpdeskResponse getHelpdeskResponse = RequestManager.getInstance().helpDeskMessage(name, email, subject, message, files);
            return getHelpdeskResponse != null && getHelpdeskResponse.created != null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The send can end after the user has left the screen. The fragment then has no
            // activity for the toast or getString, and the form it would reset is gone.
            if (!isAdded()) {
                return;
            }
            if (result) {
                // показываем уведомление об успехе
                android.widget.Toast.makeText(getActivity(),
                        getString(R.string.msg_sent),
                        Toast.LENGTH_LONG).show();
                // очищаем поля формы
                clearArea();
            } else {
                // показываем уведомление о неудаче и делаем кнопку снова доступной
                android.widget.Toast.makeText(getActivity(), getString(R.string.msg_not_sent),
                        Toast.LENGTH_LONG).show();
                // Failure keeps the typed text for a retry. On success clearArea empties the
                // fields, and the watcher calls it triggers grey the button again.
                enableSubmit();
            }
            // The button was turned off in onPreExecute, so a second press could not send twice.
            sendMsg.setEnabled(true);
            // скрываем ProgressBar
            mainProgressBar.setVisibility(View.GONE);
            super.onPostExecute(result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a non-null result intent is handled; resultCode is not checked.
        if (data!= null){
            if (requestCode == PICK_SUBJECT) {
                String retStr = data.getStringExtra("FEEDBACK_SUBJECT_TEXT");
                // Rebuilds the label as the subject word, a space and the picked text; that word
                // is what isFormValid and validateForm look for, and setText triggers the watcher.
                msgSubjectText.setText(getResources().getString(R.string.subject) + " " + retStr);
            }
            if (requestCode == PICK_IMAGE) {
                try {
                    // Any failure while copying, sizing or starting the upload ends in this one
                    // toast.
                    addAttachment(data);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.attachment_not_attached), Toast.LENGTH_SHORT ).show();
                }
            }
        }
    }


    /**
     * Задача для загрузки файла на сервер, ее асинхронная часть
     */
    class LoadAttachAsyncTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The view this upload fills in: its file is sent and its id is set on success.
         */
        AttachImage image = null;
        /**
         * Marks a cancel started by the delete button, so onCancelled skips the failure toast.
         */
        boolean isDeleted = false;

        public LoadAttachAsyncTask(AttachImage image) {
            this.image = image;
        }

        @Override
        protected void onPreExecute() {
            // делаем недоступной кнопку, чтобы исключить ее нажатие во время загрузки вложения
            disableSubmit();
            // показываем прогресс загрузки
            image.progressBar.setVisibility(View.VISIBLE);
            // This handler stays on the view after the upload ends, so a later tap still removes
            // it; cancel on a finished task has no effect.
            image.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // если удаляем вложение кликом на крестике, вью убирается из родителя
                    removeImage(image);
                    // делаем отменю задачи
                    isDeleted = true;
                    cancel(true);
                }
            });
            super.onPreExecute();
        }


        @Override
        protected void onCancelled() {
            // As with the send, an upload can end after the user has left the screen, when
            // getResources would throw; there is no form left to update then.
            if (!isAdded()) {
                return;
            }
            // уведомим пользователя
            if (!isDeleted)
                Toast.makeText(getActivity(), getResources().getString(R.string.attachment_not_downloaded), Toast.LENGTH_SHORT).show();
            isDeleted = false;
            // убираем вложение
            removeImage(image);
            // проверяем надо ли делать доступной кнопку
            enableMsgButton();
            super.onCancelled();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean result = false;
            // пытаемся загрузить файл на сервер
            GetAttachmentResponse attachment = RequestManager.getInstance().getAttachID(new TypedFile("multipart/form-data", image.file));
            if (attachment == null) {
                return result;
            }

            // если загрузили, записываем ID полученного ответа во вью вложения
            image.id = attachment.id;
            result = true;
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Not called after cancel, so the timeout and delete paths are handled in onCancelled.
            // Like there, nothing is updated once the user has left the screen.
            if (!isAdded()) {
                return;
            }
            if (!result) {
                // убираем вьюху вложения
                removeImage(image);
                // показываем уведомление об ошибке
                android.widget.Toast.makeText(getActivity(),
                        getResources().getString(R.string.attachment_not_downloaded),
                        Toast.LENGTH_SHORT).show();
            }
            // сбрасываем флаг удаления
            isDeleted = false;
            // и проверяем надо ли делать доступной кнопку
            enableMsgButton();
            // скрываем ProgressBar вьюхи
            image.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }
    }

    /**
     * метод проверяет вложения и включает кнопку отправки
     */
    private void enableMsgButton() {
        // Any attachment still without an id keeps the button grey and skips the form check; with
        // none pending, or no attachments at all, isFormValid decides.
        for (int i = 0; i < attachments.getChildCount(); i++){
            if (((AttachImage) attachments.getChildAt(i)).id == null){
                disableSubmit();
                return;
            }
        }
        isFormValid();
    }

    /**
     * метод убирает вьюху вложения
     */
    private void removeImage(AttachImage image) {
        // The parent check makes removal count once per view, even when both the delete tap and
        // onCancelled call this.
        if (image.getParent() != null){
            ((ViewGroup)image.getParent()).removeView(image);
            AttachImage.attachmentCount--;
        }
    }


    /**
     * Resets the form after a successful send: saved email back, default subject label, and all
     * attachment views and the static count cleared. hideAlerts runs last, so the submitted flag
     * and highlights end neutral after the watcher calls the setText lines trigger.
     */
    private void clearArea() {
        feedbackName.setText("");
        clearEmail();
        feedbackMsg.setText("");
        msgSubjectText.setText(R.string.question_subject);
        attachments.removeAllViews();
        AttachImage.attachmentCount = 0;
        hideAlerts();
    }

    private void clearEmail() {
        // Used at creation and after each send, so the saved address reappears each time.
        feedbackEmail.setText(Settings.getEmail(getActivity()));
    }

    /**
     * метод готовит вьюху для добавления файла на сервер
     */
    private void addAttachment(Intent data) {
        // Copies the picked content first, then creates and sizes the view, starts its upload with
        // a timeout, adds the view and loads a preview.
        Uri fileUri = data.getData();

        File file = copyAttach(fileUri);

        AttachImage image = drawAttachment(getResources().getDimension(R.dimen.feedback_attachment_size), getResources().getInteger(R.integer.feedback_attachment_count));
        image.file = file;

        LoadAttachAsyncTask loadAttachAsyncTask = new LoadAttachAsyncTask(image);
        TaskCanceler taskCanceler = new TaskCanceler(loadAttachAsyncTask);
        // If the upload is still running after feedback_attachment_download_timeout seconds,
        // TaskCanceler cancels it.
        handler.postDelayed(taskCanceler, getResources().getInteger(R.integer.feedback_attachment_download_timeout)*1000);
        // execute runs onPreExecute synchronously on this thread, so the view's progress bar and
        // delete handler are set before the view is added.
        loadAttachAsyncTask.execute();

        attachments.addView(image);

        // The preview is loaded from the original content URI, not the copied file.
        Picasso.with(getActivity())
                .load(data.getDataString())
                .into(image.image);
    }

    /**
     * метод делает полную копию файла и сохраняет во внутреннем хранилище
     * под именем image.png
     */
    private File copyAttach(Uri fileUri) {
        AssetFileDescriptor asset = null;
        try {
            // Opens the content URI read-only; a FileNotFoundException is only logged and leaves
            // asset null.
            asset = getActivity().getContentResolver().openAssetFileDescriptor(fileUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        File file = null;
        OutputStream out;
        InputStream in;
        try {
            // Each pick writes to the same file name in the app's files directory, replacing its
            // previous contents.
            file = new File(getActivity().getFilesDir(), "image.png");
            out = new FileOutputStream(file);
            in = asset.createInputStream();
        } catch (Exception e) {
            return file;
        }

        try {
            //Copy the IN-file over to the desired OUT-file:
            try {
                // Copies in 4096-byte chunks until read returns -1; count is the number of bytes
                // filled in each pass, so only those are written.
                byte[] data = new byte[4096];
                int count = 0;
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.flush();
            } finally {
                // Closes the output even when a read or write throws.
                out.close();
            }
        } catch (Exception e){
            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }

        }

        return file;
    }

    /**
     * метод инициализирует вью для вложения, ее размер при неоходимости уменьшается
     * с учетом возможного количества вложений
     * @return вью
     */
    private AttachImage drawAttachment(float attSize, int attCount) {
        AttachImage image = new AttachImage(getActivity());
        // Space left for the attachment row: the screen width minus margin and padding on both
        // sides.
        int freeDisplaySpace = (int) (MainActivity.displayWidthPixels
                - (getResources().getDimension(R.dimen.feedback_horizontal_margin)
                + getResources().getDimension(R.dimen.feedback_horizontal_padding))*2);

        // When attCount images of attSize overflow that space, sizes and margins are scaled by k =
        // free/(count*size); e.g. 720px wide minus 2*40px gives 640px, and 5 images of 160px need
        // 800px, so k = 0.8.
        if (attCount*attSize > freeDisplaySpace){
            float k = freeDisplaySpace*1.0F/attCount/attSize;
            // The params are edited in place before the view is added, so its first layout uses
            // the scaled values.
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) image.image.getLayoutParams();
            RelativeLayout.LayoutParams delParams = (RelativeLayout.LayoutParams) image.delete.getLayoutParams();
            RelativeLayout.LayoutParams progParams = (RelativeLayout.LayoutParams) image.progressBar.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.imageLayout.getLayoutParams();
            imgParams.height = (int)(imgParams.height*k);
            imgParams.width = (int)(imgParams.width*k);
            delParams.height = (int)(delParams.height*k);
            delParams.width = (int)(delParams.width*k);
            delParams.leftMargin = (int)(delParams.leftMargin*k);
            layoutParams.topMargin = (int)(layoutParams.topMargin*k);
            progParams.height = (int)(progParams.height*k);
            progParams.width = (int)(progParams.width*k);
        }
        return image;
    }

    /**
     * Sets the button's look: green only when the label contains the subject word, name and
     * message are non-empty and the email matches; after a send attempt it also repaints
     * highlights through validateForm.
     */
    private void isFormValid(){
        // если попытка отправить сообщение уже была раньше перепроверяем все поля формы
        if (isFormWasSubmitted)
            validateForm();

        if (msgSubjectText.getText().toString().contains(getResources().getString(R.string.subject))
                && feedbackName.getText().length() > 0
                && feedbackMsg.getText().length() > 0
                && validEmail()) {
            // включаем кнопку
            enableSubmit();
        } else {
            // выключаем кнопку
            disableSubmit();
        }
    }

    /**
     * метод перепроверяет поля ввода и подсвечивает пустые поля
     * @return проверяет является ли форма валидной
     */
    private boolean validateForm() {
        // Checks the same four conditions as isFormValid but goes through every field rather than
        // stopping at the first failure, so each highlight is updated.
        boolean isFormValid = true;
        if (!msgSubjectText.getText().toString().contains(getResources().getString(R.string.subject))){
            msgSubjectText.setTextColor(getResources().getColor(R.color.alert_red));
            isFormValid = false;
        } else {
            msgSubjectText.setTextColor(getResources().getColor(R.color.black_text));
        }

        if (feedbackName.getText().length() <= 0){
            feedbackName.setBackgroundResource(R.drawable.bg_corner_balance_red);
            isFormValid = false;
        } else {
            feedbackName.setBackgroundResource(R.drawable.bg_conner_new_balance);
        }

        if (feedbackMsg.getText().length() <= 0){
            feedbackMsg.setBackgroundResource(R.drawable.bg_corner_balance_red);
            isFormValid = false;
        } else {
            feedbackMsg.setBackgroundResource(R.drawable.bg_conner_new_balance);
        }

        if (!validEmail()){
            feedbackEmail.setBackgroundResource(R.drawable.bg_corner_balance_red);
            isFormValid = false;
        } else {
            feedbackEmail.setBackgroundResource(R.drawable.bg_conner_new_balance);
        }

        return isFormValid;
    }

    /**
     * сброс рамок полей ввода в обычное состояние
     */
    private void hideAlerts() {
        // Clearing the flag below stops isFormValid from repainting highlights until the next send
        // press.
        msgSubjectText.setTextColor(getResources().getColor(R.color.black_text));
        feedbackName.setBackgroundResource(R.drawable.bg_conner_new_balance);
        feedbackMsg.setBackgroundResource(R.drawable.bg_conner_new_balance);
        feedbackEmail.setBackgroundResource(R.drawable.bg_conner_new_balance);

        // turn it off
        isFormWasSubmitted = false;
    }

    /**
     * вкл кнопку отправки сообщения
     */
    private void enableSubmit() {
        // Only swaps the background drawable; whether a click sends is decided by validateForm and
        // the button's enabled state.
        sendMsg.setBackgroundResource(R.drawable.bg_green_bt);
    }
    /**
     * выкл кнопку отправки сообщения
     */
    private void disableSubmit() {
        sendMsg.setBackgroundResource(R.drawable.bg_gray_bt);
    }


    private boolean validEmail() {
        String email = feedbackEmail.getText().toString();
        int len = email.length();
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher m = pattern.matcher(email);
        return m.matches();
    }


    /**
     * класс нужен, чтобы при любом изменении поля проверять валидность всей формы
     */
    private class CheckForm implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of any watched view; the other two callbacks do nothing.
            isFormValid();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // On API level 21 only, the window resizes for the keyboard while this screen is shown;
        // onStop switches it to pan.
        if(Build.VERSION.SDK_INT == 21) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }


    @Override
    public void onStop(){
        super.onStop();
        // Pairs with onResume on the same API level; other levels keep the activity's own soft
        // input mode.
        if(Build.VERSION.SDK_INT == 21) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }
}
