/*
 * Lists the locally stored submitted forms as table rows, newest first, and lets the user open an
 * edit dialog for one. A short timer starts a background task that fills forms; the task's finish
 * step either builds the rows or shows the empty state. Editing needs the user_login flag. Without
 * it, LoginActivity is started for a result, and the chosen row is kept in selectedForm so the
 * dialog can open after a successful login.
 */
package pk.valletia.gov.insafimdad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.orm.SugarRecord;

import app.binding.SearchResultBaseBinding;
import app.callback.TaskCallback;
import app.format.PrefsHelper;
import app.task.CallbackTask;
import app.ui.EditFormDialog;

import java.util.List;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.base.InsafImdadActivity;
import pk.valletia.gov.insafimdad.model.SubmittedFormModel;

public class TableActivity extends InsafImdadActivity implements View.OnClickListener {
    public SearchResultBaseBinding binding;
    public EditFormDialog presenter;
    public List<SubmittedFormModel> forms;
    /**
     * Holds the row whose edit button was last tapped, so onActivityResult can open it after
     * login.
     */
    public SubmittedFormModel selectedForm = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        initBinding();
        // Loading waits on the timer instead of running at once.
        startDelayedLoad();
    }

    public void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_table);
        presenter = new EditFormDialog(this);

        binding.setPresenter(presenter);
        binding.leftImage.setOnClickListener(this);

    }

    public void startDelayedLoad() {
        // A single 200 ms interval, so onTick has nothing to do and onFinish starts the load 200
        // ms after creation.
        CountDownTimer countDownTimer = new CountDownTimer(200, 200) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                loadForms();
            }
        };
        countDownTimer.start();
    }

    public void loadForms() {
        TaskCallback loadRecordTask = new TaskCallback() {
            @Override
            public void onTaskStart() {
                presenter.showProgress("Loading forms...", 100);
            }

            @Override
            public void onFinish() {
                // A non-empty list builds the rows; a null or empty list shows the empty state.
                // The progress dialog is dismissed in both cases.
                if (forms != null && forms.size() > 0) {
                    showEmptyState(false);
                    populateRows();
                } else
                    showEmptyState(true);

                presenter.dismissProgress();
            }

            @Override
            public void runInBackground() {
                if (forms != null) {
                    forms.clear();
                }

                // "id DESC" puts the newest forms first (date_time is text led by the weekday). This
                // runs off the main thread, and onFinish reads the result.
                forms = SugarRecord.listAll(SubmittedFormModel.class, "id DESC");
            }
        };

        new CallbackTask(loadRecordTask).execute();
    }

    public void populateRows() {
        // Clearing first lets a reload rebuild the table without duplicate rows.
        binding.table.removeAllViews();
        if (forms != null && forms.size() > 0) {
            for (int i = 0; i < forms.size(); i++) {
                // Inflate row.
                View rowView = LayoutInflater.from(this).inflate(R.layout.row_table, null, false);
                ImageView editBtn = rowView.findViewById(R.id.iv_edit);
                TextView nameTxt = rowView.findViewById(R.id.tv_name);
                TextView cnicTxt = rowView.findViewById(R.id.tv_cnic);
                TextView phoneTxt = rowView.findViewById(R.id.tv_phone);
                nameTxt.setText(forms.get(i).getName());
                cnicTxt.setText(forms.get(i).getCnic());
                phoneTxt.setText(forms.get(i).getPhone());
                // The loop index is copied into a final local so each click listener keeps its own
                // row position.
                final int index = i;
                editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedForm = forms.get(index);
                        // With user_login true the dialog opens now. Otherwise login runs for a
                        // result with code 1000, which onActivityResult matches.
                        if (PrefsHelper.getBoolean(TableActivity.this, "user_login")) {
                            presenter.showEditDialog(forms.get(index));
                        } else {
                            Intent intent = new Intent(TableActivity.this, LoginActivity.class);
                            startActivityForResult(intent, 1000);
                        }
                    }
                });


                // Remove divider from last row.
                if (i == forms.size() - 1)
                    rowView.findViewById(R.id.v_view).setVisibility(View.GONE);

                // Set alternative background.
                if (i % 2 == 0)
                    rowView.setBackgroundColor(getResources().getColor(R.color.table_blue_strip));
                else
                    rowView.setBackgroundColor(getResources().getColor(R.color.white));

                // Rows are added in list order, so index 0, the newest form, sits at the top on
                // the blue strip and index 1 on white.
                binding.table.addView(rowView);
            }
        }
    }

    /**
     * true hides the table and shows tvNoResult in its place.
     */
    public void showEmptyState(boolean isVisible) {
        binding.tableContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        binding.tvNoResult.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog opens only on a RESULT_OK return from the login started with 1000, and only
        // if a row was tapped before.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (selectedForm != null) {
                    presenter.showEditDialog(selectedForm);
                }
            }
        }
    }
}
