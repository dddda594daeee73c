/*
 * Feeds a ListView with one simple_list_item_1 row per SurveyQuestion showing its question text.
 * Rows are reused through convertView, and a null list counts as empty.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyQuestion;

import java.util.List;

/**
 * Plain list adapter over a survey's questions: one text row per question.
 */
public class QuestionsAdapter extends BaseAdapter {

    private Context context;
    private List<SurveyQuestion> questions;

    public QuestionsAdapter(Context context, List<SurveyQuestion> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public SurveyQuestion getItem(int position) {
        // This assumes a non-null list. With a null list getCount returns 0, so the ListView does
        // not call it.
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // An inflated row is reused for later positions; only its text is replaced.
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(questions.get(position).getQuestion());
        return row;
    }
}
