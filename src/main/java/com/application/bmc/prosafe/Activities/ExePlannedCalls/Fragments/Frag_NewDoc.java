/*
 * Lets a field user enter a customer record (name, email, phone, address, identity number,
 * designation, qualification, speciality, city, gender) with at most one camera photo, and save it
 * to the local Database. The same form can reopen saved records from a dialog for editing or
 * deletion. The Send button has two modes, chosen by its label: "Save" inserts a new record after
 * a duplicate check, and "Update" rewrites the record picked in the saved-customer dialog that the
 * counter button opens. A photo moves from showAttachmentDialog through the camera,
 * onActivityResult and Luban compression into mainImgPaths and the statusList strip, and the next
 * save or update writes that file name into the record. The fields addDoc, docNews, statusList,
 * adapter and mainImgPaths are shared by these handlers, so after each save, update or delete the
 * form, the photo strip and the mode label are reset together.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andremion.counterfab.CounterFab;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.DocNewAdapters;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.ImgViewAdapter;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.Cities;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CustomerTypes;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.ImgViewDoc;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Models.ImgView;
import com.application.bmc.prosafe.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import static android.app.Activity.RESULT_OK;

/**
 * Acts as its own click listener for the Send and Clear buttons and as the touch listener of the
 * full-screen photo viewer, so onClick and onTouch serve those views rather than a single widget.
 */
public class Frag_NewDoc extends Fragment implements View.OnClickListener,View.OnTouchListener {

    private String mParam1;
    private String mParam2;
    Button clse,sendbutton;
    EditText ed_doc_name,ed_doc_email,ed_doc_phone_num,ed_doc_address,ed_doc_cnic_num,ed_doc_desig,ed_doc_qualification,ed_docs_speciality;
    /**
     * Holds "male" or "female" and is the value written into each record. Every place that calls
     * group.check also assigns this field directly, so the field and the radio group stay matched
     * even when the check does not change the selection.
     */
    String genderSelection;
    View rootView;
    RadioGroup group;
    Spinner city;
    Database db;
    /**
     * City list shown in the spinner, with the "Select City" entry at index 0. onUpdateClick
     * searches it to turn a saved city name back into a spinner position, so it must be filled
     * before any record is opened for editing.
     */
    List<Cities> cities;
    List<String> citiesId = new ArrayList<>();
    /**
     * Orders cities by name with String.compareTo, which is case-sensitive, so uppercase letters
     * sort before lowercase ones. A null name on either side throws.
     */
    private Comparator<Cities> ComparatorForSampleDetails = new Comparator<Cities>() {
        @Override
        public int compare(Cities cities, Cities cities1) {
            String SO1 = cities.getCityName();
            String SO2 = cities1.getCityName();
            try {
                return SO1.compareTo(SO2);
            } catch (NumberFormatException nex) {
                return SO1.compareTo(SO2);
            }
        }
    };

    Spinner typeCustomer;
    SharedPreferences sharedpreferences;
    /**
     * Floating button whose badge shows how many saved customers exist. Its count is set from the
     * reloaded list size after each save, update and delete, and tapping it opens the
     * saved-customer dialog.
     */
    CounterFab saveDocBtn;
    RecyclerView recyclerViewImg,recycler_view_doc_new_add;
    DocNewAdapters docNewAdapters;
    /**
     * Records loaded from the database for the saved-customer dialog and for the duplicate check.
     * The positions that DocNewAdapters passes to its handlers index into this list, so it must be
     * the list that adapter was built from.
     */
    List<DocNew> docNews;
    /**
     * Contents of the photo strip. Outside the camera round trip, its last entry is the "+" add
     * tile. Adding is allowed only while the strip has fewer than two entries, so it holds at most
     * one photo.
     */
    List<ImgView> statusList;
    ImgViewAdapter adapter;
    /**
     * The record chosen through onUpdateClick. The Update branch of onClick edits this object in
     * place and writes it back, so it is set whenever the button reads "Update".
     */
    DocNew addDoc;

    /**
     * Orders customer types by their text with the same case-sensitive String.compareTo rule as
     * the city comparator. A null type on either side throws.
     */
    private Comparator<CustomerTypes> ComparatorForSampleDetailss = new Comparator<CustomerTypes>() {
        @Override
        public int compare(CustomerTypes cities, CustomerTypes cities1) {
            String SO1 = cities.getCustomerTypes();
            String SO2 = cities1.getCustomerTypes();
            try {
                return SO1.compareTo(SO2);
            } catch (NumberFormatException nex) {
                return SO1.compareTo(SO2);
            }
        }
    };

    public Frag_NewDoc() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("");
            mParam2 = getArguments().getString("");
        }
        setHasOptionsMenu(true);
    }
    public static Frag_NewDoc newInstance(String param1, String param2) {
        Frag_NewDoc fragment = new Frag_NewDoc();
        Bundle args = new Bundle();
        args.putString("", param1);
        args.putString("", param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form, wires every view and fills both spinners at the end. The
        // SharedPreferences and Database created here serve all later handlers, which open and
        // close db around each use instead of holding it open.
        rootView = inflater.inflate(R.layout.frag_new_doc, container, false);
        sharedpreferences = getActivity().getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        db = new Database(getActivity());
        city = (Spinner) rootView.findViewById(R.id.city);
        typeCustomer = (Spinner) rootView.findViewById(R.id.customertype);
        ed_doc_name = (EditText) rootView.findViewById(R.id.ed_doc_name);
        ed_doc_email = (EditText) rootView.findViewById(R.id.ed_doc_email);
        ed_doc_phone_num = (EditText) rootView.findViewById(R.id.ed_doc_phone_num);
        ed_doc_address = (EditText) rootView.findViewById(R.id.ed_doc_address);
        ed_doc_cnic_num = (EditText) rootView.findViewById(R.id.ed_doc_cnic_num);
        ed_doc_desig = (EditText) rootView.findViewById(R.id.ed_doc_desig);
        ed_doc_qualification = (EditText) rootView.findViewById(R.id.ed_doc_qualification);
        ed_docs_speciality = (EditText) rootView.findViewById(R.id.ed_docs_speciality);
        saveDocBtn=rootView.findViewById(R.id.docsave);
        group = (RadioGroup) rootView.findViewById(R.id.group);
        // The form starts with male selected, which matches the default value given to
        // genderSelection on the next line.
        group.check(R.id.male);
        genderSelection="male";
        // Keeps genderSelection in step with the radio buttons. An id other than the two handled
        // leaves the previous value in place.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId)
                {
                    case R.id.male:
                        genderSelection="male";
                        break;
                    case R.id.female:
                        genderSelection="female";
                        break;
                }
            }
        });
        // Formats the identity number as the user types. Dashes are stripped, then one dash goes
        // after the fifth character and another after the twelfth original character. For
        // 1234512345671, the first insert gives 12345-12345671 (length 14), and since 14 > 13 the
        // second gives 12345-1234567-1.
        ed_doc_cnic_num.addTextChangedListener(new TextWatcher() {

            private boolean isEdiging;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace fires this watcher again. The flag makes that nested call return at
                // once, so the text is rewritten only once per edit and the watcher does not
                // recurse.
                if (isEdiging) return;
                isEdiging = true;
                StringBuilder sb = new StringBuilder(s.toString().replace("-", ""));
                if (sb.length() > 5) {
                    sb.insert(5, '-');
                }
                // Index 13 is measured after the first dash was added, so it sits after the 5 + 1
                // + 7 characters before it. Input of 12 digits or fewer gets only the first dash.
                if (sb.length() > 13) {
                    sb.insert(13, '-');
                }
                // The whole text is replaced even when nothing changed. Any dash the user typed in
                // another place is dropped, because all dashes were stripped first.
                s.replace(0, s.length(), sb.toString());
                isEdiging = false;
            }
        });
        // The strip is seeded with only the add tile, so the first tap on it opens the camera
        // chooser.
        statusList=new ArrayList<>();
        statusList.add(new ImgView("+", null));
        recyclerViewImg=(RecyclerView)rootView.findViewById(R.id.recycler_view);
        recyclerViewImg.setHasFixedSize(true);
        LinearLayoutManager layoutManager2=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recyclerViewImg.setLayoutManager(layoutManager2);
        adapter=new ImgViewAdapter(getActivity(), statusList);
        recyclerViewImg.setAdapter(adapter);
        // Tap rules: the last tile opens the camera chooser only when it is the "+" tile and the
        // strip has fewer than two entries. Otherwise a tap on the last tile shows a toast, and
        // any other tile opens the full-screen viewer. With [photo, "+"], a tap on position 1
        // finds size 2 and refuses. The same handlers are repeated in each block that rebuilds the
        // strip, so a change here must be copied into every one.
        adapter.setOnItemClickListener(new ImgViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(position==(statusList.size()-1))
                {
                    if (statusList.size()<2)
                    {
                        if (statusList.get(position).getImg_name_str().contentEquals("+"))
                        {
                            showAttachmentDialog();
                        }
                    }
                    else
                    {
                        Toast toast=Toast.makeText(getActivity(), "You can't add more images", Toast.LENGTH_SHORT);
                        TextView textViewToast = toast.getView().findViewById(android.R.id.message);
                        textViewToast.setTextColor(Color.WHITE);
                        toast.show();
                    }

                }
                else
                {
                    photoClicked(statusList.get(position));
                }
            }
        });
        // The last tile can never be deleted from here. Any other tile goes to OpenDialog, which
        // asks for confirmation and checks the position again.
        adapter.OnItemLongClickListener(new ImgViewAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClickListener(View view, int position) {
                if (position==statusList.size()-1)
                {
                    Toast.makeText(getActivity(),"You can't delete this",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    OpenDialog("Delete",position,statusList);
                }
            }
        });
        sendbutton = (Button) rootView.findViewById(R.id.sendbutton);
        sendbutton.setOnClickListener(this);
        clse = (Button) rootView.findViewById(R.id.clse);
        clse.setOnClickListener(this);
        // Builds the saved-customer dialog again on each tap, from a fresh database read. Its item
        // handlers are attached whether or not the dialog is shown.
        saveDocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewAdd = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_doctor, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

                alert.setTitle("Saved Customer");
                alert.setView(viewAdd);
                // Kept in a field because the Update branch of onClick later places a new adapter
                // into this same list. That works because Update mode can only be entered from
                // this dialog.
                recycler_view_doc_new_add=viewAdd.findViewById(R.id.recycler_view_doc_new_add);
                LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
                recycler_view_doc_new_add.setLayoutManager(layoutManager);
                docNews=new ArrayList<>();
                // The database is opened only for the read, and the list is kept in docNews for
                // the handlers below.
                db.open();
                docNews=db.getNewDoc();
                db.close();
                docNewAdapters=new DocNewAdapters(getActivity(),docNews);
                recycler_view_doc_new_add.setAdapter(docNewAdapters);
                // The Ok button needs no work of its own, because an AlertDialog button dismisses
                // the dialog after its listener returns.
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                final AlertDialog dialog = alert.create();

                // With no saved records, only a toast appears and the dialog just built is never
                // shown.
                if (docNews.isEmpty())
                {
                    Toast.makeText(getActivity(),"Please save customer's information",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    dialog.show();
                }
                // The update and delete handlers receive positions into docNews, the list loaded
                // above, and both close this dialog when they finish.
                docNewAdapters.setOnItemClickListener(new DocNewAdapters.OnItemClickListener() {
                    @Override
                    public void onUpdateClick(View view, int position) {
                        // Loads the chosen record into the form and switches the screen to Update
                        // mode, keeping the record object in addDoc for onClick to modify.
                        addDoc=docNews.get(position);
                        ed_doc_name.setText(addDoc.getDoc_name());
                        ed_doc_email.setText(addDoc.getDoc_email());
                        // The stored number carries the "+92" that saving prepends again.
                        ed_doc_phone_num.setText(addDoc.getDoc_phone_num().replaceFirst("^\\+92", ""));
                        ed_doc_address.setText(addDoc.getDoc_address());
                        // The stored number passes through the dash-inserting watcher. A value
                        // already in 5-7-1 form comes out unchanged.
                        ed_doc_cnic_num.setText(addDoc.getDoc_cnic_num());
                        ed_doc_desig.setText(addDoc.getDoc_desig());
                        ed_doc_qualification.setText(addDoc.getDoc_qualification());
                        ed_docs_speciality.setText(addDoc.getDocs_speciality());
                        // The city spinner is matched by name: the trimmed stored city must equal
                        // a getCityName in the cities field. Saving stores
                        // city.getSelectedItem().toString(), so that text and getCityName must
                        // agree. If no entry matches, the spinner keeps its current selection.
                        Cities city1=new Cities();
                        city1.setCityName(addDoc.getCity());
                        for(int i=0;i<cities.size();i++)
                        {
                            if(cities.get(i).getCityName().equals(city1.getCityName().trim()))
                            {
                                // setSelection takes the list index, which counts the placeholder
                                // at 0, so the first real city is index 1.
                                city.setSelection(i);
                                break;
                            }

                        }
                        // Any stored value other than "male" selects female.
                        if (addDoc.getGenderSelection().contentEquals("male"))
                        {
                            group.check(R.id.male);
                            genderSelection="male";
                        }
                        else
                        {
                            group.check(R.id.female);
                            genderSelection="female";
                        }
                        // The strip restarts with only the add tile. A photo taken while editing
                        // becomes the file name that the Update branch writes.
                        statusList=new ArrayList<>();
                        statusList.add(new ImgView("+", null));
                        adapter=new ImgViewAdapter(getActivity(), statusList);
                        recyclerViewImg.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ImgViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if(position==(statusList.size()-1))
                                {
                                    if (statusList.size()<2)
                                    {
                                        if (statusList.get(position).getImg_name_str().contentEquals("+"))
                                        {
                                            showAttachmentDialog();
                                        }
                                    }
                                    else
                                    {
                                        Toast toast=Toast.makeText(getActivity(), "You can't add more images", Toast.LENGTH_SHORT);
                                        TextView textViewToast = toast.getView().findViewById(android.R.id.message);
                                        textViewToast.setTextColor(Color.WHITE);
                                        toast.show();
                                    }

                                }
                                else
                                {
                                    photoClicked(statusList.get(position));
                                }
                            }
                        });
                        adapter.OnItemLongClickListener(new ImgViewAdapter.OnItemLongClickListener() {
                            @Override
                            public void OnItemLongClickListener(View view, int position) {
                                if (position==statusList.size()-1)
                                {
                                    Toast.makeText(getActivity(),"You can't delete this",Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    OpenDialog("Delete",position,statusList);
                                }
                            }
                        });
                        // The label change is what makes onClick take the Update path. Identity
                        // number and email are locked because the update path does not repeat the
                        // duplicate check that the save path runs on them.
                        sendbutton.setText("Update");
                        ed_doc_cnic_num.setEnabled(false);
                        ed_doc_email.setEnabled(false);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDeleteClick(View view, int position) {
                        // Deletes by record id from the database, then removes the same position
                        // from docNews so the list and the adapter stay in agreement. It then
                        // refreshes the badge and returns the form to an empty Save mode, whatever
                        // record was loaded before.
                        db.open();
                        DocNew  delete=docNews.get(position);
                        db.deleteNewDoc(delete.getDoc_id());
                        docNews.remove(position);
                        docNewAdapters.notifyDataSetChanged();
                        db.close();
                        // The new count is read from the adapter after the removal. For example, 3
                        // records minus the deleted one gives a badge of 2.
                        int newSize=docNewAdapters.getItemCount();
                        saveDocBtn.setCount(newSize);
                        recycler_view_doc_new_add.setAdapter(docNewAdapters);
                        dialog.dismiss();
                        sendbutton.setText("Save");
                        ed_doc_cnic_num.setEnabled(true);
                        ed_doc_email.setEnabled(true);
                        ed_doc_name.setText("");
                        ed_doc_email.setText("");
                        ed_doc_phone_num.setText("");
                        ed_doc_address.setText("");
                        ed_doc_cnic_num.setText("");
                        ed_doc_desig.setText("");
                        ed_doc_qualification.setText("");
                        ed_docs_speciality.setText("");
                        // Position 0 is the "Select City" placeholder, so the spinner shows no
                        // city chosen again.
                        city.setSelection(0);
                        group.check(R.id.male);
                        genderSelection="male";
                        statusList=new ArrayList<>();
                        statusList.add(new ImgView("+", null));
                        adapter=new ImgViewAdapter(getActivity(), statusList);
                        recyclerViewImg.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ImgViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if(position==(statusList.size()-1))
                                {
                                    if (statusList.size()<2)
                                    {
                                        if (statusList.get(position).getImg_name_str().contentEquals("+"))
                                        {
                                            showAttachmentDialog();
                                        }
                                    }
                                    else
                                    {
                                        Toast toast=Toast.makeText(getActivity(), "You can't add more images", Toast.LENGTH_SHORT);
                                        TextView textViewToast = toast.getView().findViewById(android.R.id.message);
                                        textViewToast.setTextColor(Color.WHITE);
                                        toast.show();
                                    }

                                }
                                else
                                {
                                    photoClicked(statusList.get(position));
                                }
                            }
                        });
                        adapter.OnItemLongClickListener(new ImgViewAdapter.OnItemLongClickListener() {
                            @Override
                            public void OnItemLongClickListener(View view, int position) {
                                if (position==statusList.size()-1)
                                {
                                    Toast.makeText(getActivity(),"You can't delete this",Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    OpenDialog("Delete",position,statusList);
                                }
                            }
                        });
                    }

                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });
                // A long press shows a read-only summary of the record: name, email, the stored
                // phone number with its prefix, address, city and gender.
                docNewAdapters.setOnLongClickListener(new DocNewAdapters.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                        builder2.setTitle("Customer Info");
                        View viewInfo2= LayoutInflater.from(getActivity()).inflate(R.layout.farmer_new_info,null);
                        TextView nameInfo2=(TextView)viewInfo2.findViewById(R.id.farmer_name_value);
                        TextView emailInfo2=(TextView)viewInfo2.findViewById(R.id.farmer_email_value);
                        TextView phoneInfo2=(TextView)viewInfo2.findViewById(R.id.farmer_phone_value);
                        TextView addressInfo2=(TextView)viewInfo2.findViewById(R.id.farmer_address_value);
                        TextView cityInfo2=(TextView)viewInfo2.findViewById(R.id.farmer_city_value);
                        TextView genderInfo2=(TextView)viewInfo2.findViewById(R.id.farmer_gender_value);

                        nameInfo2.setText(docNews.get(position).getDoc_name());
                        emailInfo2.setText(docNews.get(position).getDoc_email());
                        phoneInfo2.setText(docNews.get(position).getDoc_phone_num());
                        addressInfo2.setText(docNews.get(position).getDoc_address());
                        cityInfo2.setText(docNews.get(position).getCity());
                        genderInfo2.setText(docNews.get(position).getGenderSelection());
                        builder2.setView(viewInfo2);
                        builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        final Dialog alertDialogs2 = builder2.create();
                        // Neither a tap outside the dialog nor a cancel closes it, which leaves
                        // the OK button as the way to close it.
                        alertDialogs2.setCanceledOnTouchOutside(false);
                        alertDialogs2.setCancelable(false);
                        alertDialogs2.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                // swallow the back key so only the OK button closes the dialog
                                return keyCode == KeyEvent.KEYCODE_BACK;
                            }
                        });
                        alertDialogs2.dismiss();
                        alertDialogs2.show();

                    }
                });
            }
        });
        // The spinners are filled last, after every view has been found. FillCity also sets the
        // cities field that onUpdateClick searches.
        filldropdown();
        return rootView;
    }
    /**
     * Fills the city spinner, then the customer-type spinner. Each ends with a placeholder at
     * position 0.
     */
    public void filldropdown() {
        FillCity();
        FillCustomerType();
    }
    /**
     * Loads customer types from the database, sorts them, then inserts a "Select Type" entry with
     * id "0" at index 0, which is the position onClick rejects. The local list named cities is
     * separate from the cities field and does not change it.
     */
    private void FillCustomerType() {
        List<CustomerTypes> cities=new ArrayList<>();
        db.open();
        cities = db.getCustomerTypes();
        Collections.sort(cities,ComparatorForSampleDetailss);
        CustomerTypes sr = new CustomerTypes();
        sr.setCustomerid("0");
        sr.setCustomerTypes("Select Type");
        // Added after the sort so the placeholder stays first whatever the type names are.
        cities.add(0,sr);
        db.close();
        ArrayAdapter<CustomerTypes> dataAdapter_SRData = new ArrayAdapter<CustomerTypes>(getActivity(), android.R.layout.simple_spinner_item, cities);
        typeCustomer.setPrompt("Select Type");
        typeCustomer.setAdapter(dataAdapter_SRData);
    }
    /**
     * Builds a fixed list of forty cities with ids "1" to "40", replaces the cities field with it
     * and binds it to the city spinner.
     */
    private void FillCity() {
        // Spinner Drop down elements
        cities = new ArrayList<Cities>();

        Cities sr = new Cities();
        sr.setCityId("1");
        sr.setCityName("Karachi");
        cities.add(sr);

        Cities sr1 = new Cities();
        sr1.setCityId("2");
        sr1.setCityName("Lahore");
        cities.add(sr1);

        Cities sr2 = new Cities();
        sr2.setCityId("3");
        sr2.setCityName("Faisalabad");
        cities.add(sr2);

        Cities sr3 = new Cities();
        sr3.setCityId("4");
        sr3.setCityName("Rawalpindi");
        cities.add(sr3);

        Cities sr4 = new Cities();
        sr4.setCityId("5");
        sr4.setCityName("Multan");
        cities.add(sr4);

        Cities sr5 = new Cities();
        sr5.setCityId("6");
        sr5.setCityName("Hyderabad");
        cities.add(sr5);

        Cities sr6 = new Cities();
        sr6.setCityId("7");
        sr6.setCityName("Peshawar");
        cities.add(sr6);

        Cities sr7 = new Cities();
        sr7.setCityId("8");
        sr7.setCityName("Islamabad");
        cities.add(sr7);

        Cities sr8 = new Cities();
        sr8.setCityId("9");
        sr8.setCityName("Quetta");
        cities.add(sr8);

        Cities sr9 = new Cities();
        sr9.setCityId("10");
        sr9.setCityName("Sargodha");
        cities.add(sr9);

        Cities sr10 = new Cities();
        sr10.setCityId("11");
        sr10.setCityName("Sialkot");
        cities.add(sr10);

        Cities sr11 = new Cities();
        sr11.setCityId("12");
        sr11.setCityName("Bahawalpur");
        cities.add(sr11);

        Cities sr12 = new Cities();
        sr12.setCityId("13");
        sr12.setCityName("Sukkur");
        cities.add(sr12);


        Cities sr13 = new Cities();
        sr13.setCityId("14");
        sr13.setCityName("Jhang");
        cities.add(sr13);


        Cities sr14 = new Cities();
        sr14.setCityId("15");
        sr14.setCityName("Shekhupura");
        cities.add(sr14);


        Cities sr15 = new Cities();
        sr15.setCityId("16");
        sr15.setCityName("Mardan");
        cities.add(sr15);


        Cities sr16 = new Cities();
        sr16.setCityId("17");
        sr16.setCityName("Gujrat");
        cities.add(sr16);

        Cities sr17 = new Cities();
        sr17.setCityId("18");
        sr17.setCityName("Larkana");
        cities.add(sr17);

        Cities sr18 = new Cities();
        sr18.setCityId("19");
        sr18.setCityName("Kasur");
        cities.add(sr18);

        Cities sr19 = new Cities();
        sr19.setCityId("20");
        sr19.setCityName("Rahim Yar Khan");
        cities.add(sr19);

        Cities sr20 = new Cities();
        sr20.setCityId("21");
        sr20.setCityName("Sahiwal");
        cities.add(sr20);

        Cities sr21 = new Cities();
        sr21.setCityId("22");
        sr21.setCityName("Okara");
        cities.add(sr21);

        Cities sr22 = new Cities();
        sr22.setCityId("23");
        sr22.setCityName("Wah Cantonment");
        cities.add(sr22);

        Cities sr23 = new Cities();
        sr23.setCityId("24");
        sr23.setCityName("Dera Ghazi Khan");
        cities.add(sr23);

        Cities sr24 = new Cities();
        sr24.setCityId("25");
        sr24.setCityName("Mingora");
        cities.add(sr24);

        Cities sr25 = new Cities();
        sr25.setCityId("26");
        sr25.setCityName("Mirpur Khas");
        cities.add(sr25);

        Cities sr26 = new Cities();
        sr26.setCityId("27");
        sr26.setCityName("Chiniot");
        cities.add(sr26);

        Cities sr27 = new Cities();
        sr27.setCityId("28");
        sr27.setCityName("Nawabshah");
        cities.add(sr27);


        Cities sr28 = new Cities();
        sr28.setCityId("29");
        sr28.setCityName("Kamoke");
        cities.add(sr28);

        Cities sr29 = new Cities();
        sr29.setCityId("30");
        sr29.setCityName("Burewala");
        cities.add(sr29);

        Cities sr30 = new Cities();
        sr30.setCityId("31");
        sr30.setCityName("Jhelum");
        cities.add(sr30);

        Cities sr31 = new Cities();
        sr31.setCityId("32");
        sr31.setCityName("Sadiqabad");
        cities.add(sr31);

        Cities sr32 = new Cities();
        sr32.setCityId("33");
        sr32.setCityName("Khanewal");
        cities.add(sr32);

        Cities sr33 = new Cities();
        sr33.setCityId("34");
        sr33.setCityName("Hafizabad");
        cities.add(sr33);

        Cities sr34 = new Cities();
        sr34.setCityId("35");
        sr34.setCityName("Kohat");
        cities.add(sr34);

        Cities sr35 = new Cities();
        sr35.setCityId("36");
        sr35.setCityName("Jacobabad");
        cities.add(sr35);

        Cities sr36 = new Cities();
        sr36.setCityId("37");
        sr36.setCityName("Shikarpur");
        cities.add(sr36);


        Cities sr37 = new Cities();
        sr37.setCityId("38");
        sr37.setCityName("Muzaffargarh");
        cities.add(sr37);

        Cities sr38 = new Cities();
        sr38.setCityId("39");
        sr38.setCityName("Khanpur");
        cities.add(sr38);

        Cities sr39 = new Cities();
        sr39.setCityId("40");
        sr39.setCityName("Gojra");
        cities.add(sr39);

        // sorting cities in ascending order
        Collections.sort(cities,ComparatorForSampleDetails);
        // The placeholder is inserted after sorting, so it stays at index 0. After the sort, a
        // city's spinner position no longer matches its id. For example, Bahawalpur (id "12")
        // sorts first and lands at position 1 once the placeholder is in.
        Cities srccc = new Cities();
        srccc.setCityId("0");
        srccc.setCityName("Select City");
        cities.add(0,srccc);

        // Creating adapter for spinner
        ArrayAdapter<Cities> dataAdapter_SRData = new ArrayAdapter<Cities>(getActivity(), R.layout.spinner_item, cities);

        city.setPrompt("Select City");
        // attaching data adapter to spinner
        city.setAdapter(dataAdapter_SRData);

    }
    /**
     * Handles both form buttons. For Send, the checks run in order (type, city, name, phone), and
     * the first failure shows a toast and stops. Email, address and the remaining fields may be
     * left empty. If all checks pass, the button label picks update or insert.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendbutton)
        {
            // Position 0 on either spinner is the placeholder, so it counts as no choice.
            if (typeCustomer.getSelectedItemPosition() == 0) {
                alert("Provide Type");
            } else if (city.getSelectedItemPosition() == 0) {
                alert("Provide City");
            }else if (ed_doc_name.getText().toString().trim().length() == 0
                    || ed_doc_name.getText().toString().trim().isEmpty()
                    || ed_doc_name.getText().toString().trim().equals("")) {
                // A name made only of spaces counts as missing, because every test trims the text
                // first.
                alert("Provide Customer Name");
            }

            else if (ed_doc_phone_num.getText().toString().trim().length() == 0
                    || ed_doc_phone_num.getText().toString().trim().isEmpty()
                    || ed_doc_phone_num.getText().toString().trim().equals("")) {
                alert("Provide Customer Phone");
            }

            else {
                try {
                    // The mode comes only from the button label. onUpdateClick sets it to
                    // "Update", and an update or a delete sets it back to "Save".
                    if (sendbutton.getText().toString().contentEquals("Update"))
                    {
                        addDoc.setDoc_name(ed_doc_name.getText().toString());
                        addDoc.setDoc_email(ed_doc_email.getText().toString());
                        addDoc.setDoc_phone_num("+92"+ed_doc_phone_num.getText().toString());
                        addDoc.setDoc_address(ed_doc_address.getText().toString());
                        addDoc.setDoc_cnic_num(ed_doc_cnic_num.getText().toString());
                        addDoc.setDoc_desig(ed_doc_desig.getText().toString());
                        addDoc.setDoc_qualification(ed_doc_qualification.getText().toString());
                        addDoc.setDocs_speciality(ed_docs_speciality.getText().toString());
                        addDoc.setGenderSelection(genderSelection);
                        // City is stored as the selected entry's text. The check above ensures it
                        // is not the placeholder.
                        addDoc.setCity(city.getSelectedItem().toString());
                        // Writes the current photo file name, which is null when no photo has been
                        // taken since the last reset.
                        addDoc.setImagefilename(mainImgPaths);
                        db.open();
                        db.updateNewDoc(addDoc);
                        // After the record is updated, getNewFarmerWith looks up a dated entry by
                        // identity number. If one is found, updateNewFarmerWithDate rewrites it
                        // with today's date as zero-padded month/day/year and that entry's id. If
                        // none is found, this step is skipped.
                        DocNew check=db.getNewFarmerWith(ed_doc_cnic_num.getText().toString());
                        if (check!=null)
                        {
                            SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy");
                            String datetime = format2.format(Calendar.getInstance().getTime());
                            db.updateNewFarmerWithDate(addDoc,datetime,check.getDoc_id());
                        }
                        // Reloads the list, refreshes the badge and places a new adapter in the
                        // dialog's list.
                        docNews=new ArrayList<>();
                        docNews=db.getNewDoc();
                        docNewAdapters=new DocNewAdapters(getActivity(),docNews);
                        int newSize=docNewAdapters.getItemCount();
                        saveDocBtn.setCount(newSize);
                        recycler_view_doc_new_add.setAdapter(docNewAdapters);
                        sendbutton.setText("Save");
                        ed_doc_cnic_num.setEnabled(true);
                        ed_doc_email.setEnabled(true);
                        db.close();
                        // Cleared so the next record does not pick up this photo's file name.
                        mainImgPaths = null;
                        ed_doc_name.setText("");
                        ed_doc_email.setText("");
                        ed_doc_phone_num.setText("");
                        ed_doc_address.setText("");
                        ed_doc_cnic_num.setText("");
                        ed_doc_desig.setText("");
                        ed_doc_qualification.setText("");
                        ed_docs_speciality.setText("");
                        city.setSelection(0);
                        group.check(R.id.male);
                        genderSelection="male";
                        statusList=new ArrayList<>();
                        statusList.add(new ImgView("+", null));
                        adapter=new ImgViewAdapter(getActivity(), statusList);
                        recyclerViewImg.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ImgViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if(position==(statusList.size()-1))
                                {
                                    if (statusList.size()<2)
                                    {
                                        if (statusList.get(position).getImg_name_str().contentEquals("+"))
                                        {
                                            showAttachmentDialog();
                                        }
                                    }
                                    else
                                    {
                                        Toast toast=Toast.makeText(getActivity(), "You can't add more images", Toast.LENGTH_SHORT);
                                        TextView textViewToast = toast.getView().findViewById(android.R.id.message);
                                        textViewToast.setTextColor(Color.WHITE);
                                        toast.show();
                                    }

                                }
                                else
                                {
                                    photoClicked(statusList.get(position));
                                }
                            }
                        });
                        adapter.OnItemLongClickListener(new ImgViewAdapter.OnItemLongClickListener() {
                            @Override
                            public void OnItemLongClickListener(View view, int position) {
                                if (position==statusList.size()-1)
                                {
                                    Toast.makeText(getActivity(),"You can't delete this",Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    OpenDialog("Delete",position,statusList);
                                }
                            }
                        });
                    }
                    else
                    {
                        // Save mode: reject a duplicate, insert the record and a dated entry for
                        // it, then reset the form.
                        db.open();
                        docNews = db.getNewDoc();
                        if (docNews.size()>0)
                        {
                            // A record counts as already added when either its CNIC or its email
                            // equals the typed text exactly. A blank typed email never matches.
                            for (int i=0;i<docNews.size();i++)
                            {
                                if (docNews.get(i).getDoc_cnic_num().contentEquals(ed_doc_cnic_num.getText().toString()) ||
                                        (ed_doc_email.getText().length() > 0 && docNews.get(i).getDoc_email().contentEquals(ed_doc_email.getText().toString())))
                                {
                                    alert("Already Added");
                                    // The database is closed before the early return, so a
                                    // rejected duplicate does not leave it open.
                                    db.close();
                                    return;
                                }
                            }
                        }
                        // A fresh DocNew is built for each save, so addDoc from an earlier edit is
                        // not reused.
                        DocNew add=new DocNew();
                        add.setDoc_name(ed_doc_name.getText().toString());
                        add.setDoc_email(ed_doc_email.getText().toString());
                        add.setDoc_phone_num("+92"+ed_doc_phone_num.getText().toString());
                        add.setDoc_address(ed_doc_address.getText().toString());
                        add.setDoc_cnic_num(ed_doc_cnic_num.getText().toString());
                        add.setDoc_desig(ed_doc_desig.getText().toString());
                        add.setDoc_qualification(ed_doc_qualification.getText().toString());
                        add.setDocs_speciality(ed_docs_speciality.getText().toString());
                        add.setGenderSelection(genderSelection);
                        add.setCity(city.getSelectedItem().toString());
                        // mainImgPaths holds the file name of the photo taken for this customer,
                        // set in onActivityResult; null when none.
                        add.setImagefilename(mainImgPaths);
                        // Two writes are made: the record itself, then a dated entry built from
                        // the same object with today's date as zero-padded month/day/year.
                        db.insertNewDoc(add);
                        SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy");
                        String datetime = format2.format(Calendar.getInstance().getTime());
                        db.insertNewFarmerWithDate(add,datetime);
                        docNews=new ArrayList<>();
                        docNews=db.getNewDoc();
                        db.close();
                        mainImgPaths = null;
                        // The badge shows the reloaded count. For example, four saved records
                        // before this insert give a badge of 5.
                        int size=docNews.size();
                        saveDocBtn.setCount(size);
                        ed_doc_name.setText("");
                        ed_doc_email.setText("");
                        ed_doc_phone_num.setText("");
                        ed_doc_address.setText("");
                        ed_doc_cnic_num.setText("");
                        ed_doc_desig.setText("");
                        ed_doc_qualification.setText("");
                        ed_docs_speciality.setText("");
                        city.setSelection(0);
                        group.check(R.id.male);
                        genderSelection="male";
                        // The photo strip returns to only the add tile, ready for the next
                        // customer.
                        statusList=new ArrayList<>();
                        statusList.add(new ImgView("+", null));
                        adapter=new ImgViewAdapter(getActivity(), statusList);
                        recyclerViewImg.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ImgViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if(position==(statusList.size()-1))
                                {
                                    if (statusList.size()<2)
                                    {
                                        if (statusList.get(position).getImg_name_str().contentEquals("+"))
                                        {
                                            showAttachmentDialog();
                                        }
                                    }
                                    else
                                    {
                                        Toast toast=Toast.makeText(getActivity(), "You can't add more images", Toast.LENGTH_SHORT);
                                        TextView textViewToast = toast.getView().findViewById(android.R.id.message);
                                        textViewToast.setTextColor(Color.WHITE);
                                        toast.show();
                                    }

                                }
                                else
                                {
                                    photoClicked(statusList.get(position));
                                }
                            }
                        });
                        adapter.OnItemLongClickListener(new ImgViewAdapter.OnItemLongClickListener() {
                            @Override
                            public void OnItemLongClickListener(View view, int position) {
                                if (position==statusList.size()-1)
                                {
                                    Toast.makeText(getActivity(),"You can't delete this",Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    OpenDialog("Delete",position,statusList);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure in either branch closes the database and shows the exception
                    // message. It falls back to toString when the message is null.
                    String msg = e.getLocalizedMessage();
                    db.close();
                    alert(msg != null ? msg : e.toString());
                }
            }
        }

        // Clear resets only the text fields, the city and the gender. The photo strip,
        // mainImgPaths, the type spinner and the Save/Update mode keep their state.
        if (v.getId() == R.id.clse) {

            ed_doc_name.setText("");
            ed_doc_email.setText("");
            ed_doc_phone_num.setText("");
            ed_doc_address.setText("");
            ed_doc_cnic_num.setText("");
            ed_doc_desig.setText("");
            ed_doc_qualification.setText("");
            ed_docs_speciality.setText("");
            city.setSelection(0);
            group.check(R.id.male);
            genderSelection="male";
        }

    }
    /**
     * Every validation and error message goes through this long toast.
     */
    public void alert(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    /**
     * photoFile is the camera target created before launch, and mainfile is the same file once the
     * result arrives. mainImgPaths is its bare file name after compression; save and update read
     * it and then reset it to null.
     */
    File photoFile; File mainfile; String mainImgPaths;
    /**
     * Shows the image chooser dialog, where only the camera button is wired. Pressing it closes
     * the chooser, creates an empty target file and starts the camera with request code 0, which
     * onActivityResult handles.
     */
    public void showAttachmentDialog() {
        LayoutInflater li = getActivity().getLayoutInflater();
        View img_chooser = li.inflate(R.layout.dialog_chooser, null);
        final Dialog addImageDialog=new Dialog(getActivity());

        addImageDialog.setTitle("Image Picker");
        addImageDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.dialog_chooser, null));
        addImageDialog.show();
        final ImageButton camera= (ImageButton)addImageDialog.findViewById(R.id.add_suggestion_dialog_ib_camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImageDialog.dismiss();
                Intent intent=null;
                Uri photoURI  ;
                intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // The path is kept in photoFile because the camera result carries no file.
                    // onActivityResult finds the file again through getImagePath.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.i("Test", "IOException");
                    alert("Unable to create image file");
                    // Without a file there is nothing for the camera to write to, so it is not
                    // started.
                    return;
                }
                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared for the app, or getUriForFile throws.
                photoURI = FileProvider.getUriForFile(getContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider", photoFile));
                // Each app that can handle the capture intent is granted read and write access to
                // the URI, so whichever camera the user picks can write into the file.
                List<ResolveInfo> resInfoList =getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    getActivity().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Request code 0 ties the result to the camera branch of onActivityResult.
                startActivityForResult(intent, 0);


            }
        });


    }
    /**
     * Creates an empty file named JPEG_, then a yyyyMMdd_HHmmss timestamp, then _, then a number
     * that createTempFile generates, then .jpg. The file goes in the app's external files
     * directory. The generated number keeps two shots taken in the same second from colliding.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir =getActivity().getExternalFilesDir(null);

        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );


        return image;
    }
    /**
     * Index of the entry shown in the viewer. photoClicked sets it and swipes move it.
     */
    int currentPosition=0;
    /**
     * Rebuilds the viewer dialog views, finds the tapped entry's index, then shows that entry.
     */
    private void photoClicked(ImgView photo) {
        generatePhotoDetail();
        for (int i = 0; i < statusList.size(); i++) {
            // Compared by reference, so the index found belongs to this exact entry even if
            // another entry holds equal data.
            if (statusList.get(i) == photo) {
                currentPosition = i;
            }
        }

        // show the first photo first!
        showImage(photo, currentPosition);
    }
    /**
     * Shows the position as 1-based over the whole strip, so the add tile is counted. With [photo,
     * "+"], tapping the photo shows 1 of 2.
     */
    private void showImage(ImgView photo, int currentPosition) {
        txtCurrentPosition.setText(String.valueOf(currentPosition + 1));
        txtPhotosTotal.setText(String.valueOf(statusList.size()));

        // check if this is local photo or not
        if (photo.getImg_name_str().length() > 0) {
            // Glide loads the entry's stored path into the image view, scaled to fit.
            Glide.with(getActivity()).load(photo.getImg_name_uri()).fitCenter().into(imgPhoto);

        } else {
            Glide.with(getActivity()).load(photo.getImg_name_uri()).fitCenter()
                    .into(imgPhoto);
        }

        // Touches on the viewer go to onTouch. The same Dialog is reused for each swipe: its
        // content is set again and it is shown again.
        viewDialog.setOnTouchListener(this);
        builder.setContentView(viewDialog);
        builder.show();
    }
    /**
     * Touch-down and touch-up coordinates used for swipe detection.
     */
    private float dx, ux;
    private float dy, uy;
    /**
     * Minimum travel along the main axis, in pixels, for a gesture to count as a swipe.
     */
    private final int MIN_DISTANCE = 100;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true claims the gesture, so the matching ACTION_UP is delivered here.
            case MotionEvent.ACTION_DOWN: {
                dx = event.getX();
                dy = event.getY();
                return true;
            }

            case MotionEvent.ACTION_UP:
                ux = event.getX();
                uy = event.getY();
                // A positive deltaX means the finger moved left. For down at x=300 and up at
                // x=150, deltaX is 150; for down at 150 and up at 300, it is -150.
                float deltaX = dx - ux;
                float deltaY = dy - uy;

                // swipe horizontal?
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // A rightward swipe longer than 100 shows the previous entry, wrapping from
                    // the first to the last. On index 0 of two entries, it moves to index 1.
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        // left or right
                        if (deltaX < 0) {
                            // left to right
                            if (currentPosition == 0) {
                                currentPosition = statusList.size() - 1;
                            } else {
                                currentPosition -= 1;
                            }
                            showImage(statusList.get(currentPosition), currentPosition);
                            return true;
                        }
                    }
                }
                // A leftward swipe longer than 100 shows the next entry, wrapping from the last
                // back to index 0. Vertical-dominant or short gestures fall through and return
                // false.
                if (Math.abs(deltaX) > Math.abs(deltaY) && deltaX > MIN_DISTANCE) {
                    // right to left
                    if (currentPosition == statusList.size() - 1) {
                        currentPosition = 0;
                    } else {
                        currentPosition += 1;
                    }
                    showImage(statusList.get(currentPosition), currentPosition);
                    return true;
                }
        }
        return false;
    }

    private ImageView imgPhoto;
    private TextView txtCurrentPosition;
    private TextView txtPhotosTotal;
    private View viewDialog;
    private Dialog builder;
    /**
     * Creates a new untitled dialog with a transparent background and looks up its image and
     * counter views. showImage needs these fields, so this must run before it.
     */
    private void generatePhotoDetail() {
        viewDialog = View.inflate(getContext(), R.layout.photo_detail, null);
        imgPhoto = (ImageView) viewDialog.findViewById(R.id.img_photo_gallery_detail);
        txtCurrentPosition = (TextView) viewDialog.findViewById(R.id.txt_photo_current_position);
        txtPhotosTotal = (TextView) viewDialog.findViewById(R.id.txt_photo_total);
        builder = new Dialog(getContext());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Confirms deletion of one photo tile. The buttons get null listeners and are rewired in
     * onShow, so the dialog closes only when a handler calls dismiss.
     */
    public void OpenDialog(String action, final int position, final List<ImgView> photo) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(action)
                .setMessage("Are you sure you want to delete this image")
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton("Cancel", null).create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button btnPositive = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add tile is checked again here. For any other position, the image
                        // row is removed from the database by the employee id from preferences and
                        // the stored path, then removed from the list, and the current adapter is
                        // refreshed.
                        if (position != photo.size()-1)
                        {
                            db.open();
                            if (photo.get(position).getImg_name_str().length() > 0) {
                                db.deleteDummyImg(sharedpreferences.getString("empid",""),photo.get(position).getImg_name_uri(), "No");

                            } else {
                                db.deleteDummyImg(sharedpreferences.getString("empid",""),photo.get(position).getImg_name_uri(), "No");
                            }
                            db.close();

                            // photo is the strip list passed in by the caller, so this removal
                            // changes the strip itself.
                            photo.remove(position);
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                        else
                            {
                            Toast toast=Toast.makeText(getActivity(), "Not allowed to delete this", Toast.LENGTH_SHORT);                            TextView textViewToast = toast.getView().findViewById(android.R.id.message);
                            textViewToast.setTextColor(Color.WHITE);
                            toast.show();
                                dialog.dismiss();
                            }
                    }
                });
                Button btnNegative = mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        mAlertDialog.show();
    }
    /**
     * Returns the camera target file set by showAttachmentDialog, or null if no capture was
     * started.
     */
    public File getImagePath() {

        return photoFile;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    statusList.remove(statusList.size()-1);
                    db.open();
                    db.close();
                    adapter.notifyDataSetChanged();
                }
                break;
            case 0:
                if (resultCode == RESULT_OK) {
                    // The file the camera wrote into is recovered from photoFile.
                    mainfile=getImagePath();
                     String absolutePath=mainfile.getAbsolutePath();
                    String imageFileName = absolutePath.substring(absolutePath.lastIndexOf("/")+1);
                    // The add tile is removed before compression. Each callback below puts it back
                    // at the end, after the new photo on success or alone on error, so the strip
                    // again ends with "+".
                    statusList.remove(statusList.size()-1);
                    // Luban compresses the photo into the external files directory with the custom
                    // gear and a max size of 100. It runs asynchronously and reports through the
                    // listener.
                    Luban.compress(mainfile,getActivity().getExternalFilesDir(null)).setMaxSize(100).putGear(Luban.CUSTOM_GEAR).launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(File file) {
                            try {
                                // When the original is deleted, the compressed output is renamed
                                // onto the original path, so mainfile then names the smaller file.
                                // If the original cannot be deleted, mainfile still names the
                                // uncompressed photo.
                                if(mainfile.exists()&&mainfile.delete()){
                                    file.renameTo(mainfile);
                                }
                            }
                            catch (Exception ex)
                            {
                                String msg=ex.getLocalizedMessage();
                            }
                            String temp=mainfile.getAbsolutePath();
                            // mainImgPaths takes the part of the path after the last slash. The
                            // full path and that name are then saved in a database row keyed by
                            // the employee id from preferences.
                            mainImgPaths = temp.substring(temp.lastIndexOf("/") + 1);
                            db.open();
                            db.insertDummyImg(sharedpreferences.getString("empid",""),mainfile.getAbsolutePath(), "No", "1",mainImgPaths);
                            db.close();
                            // The new photo goes before the add tile, giving [photo, "+"], which
                            // also blocks a second capture.
                            statusList.add(new ImgView(mainImgPaths,mainfile.getAbsolutePath()));
                            statusList.add(new ImgView("+", null));
                            adapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // On failure, no photo name is set and only the add tile returns, so
                            // the user can try again.
                            statusList.add(new ImgView("+", null));
                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
                }
        }
    }

    public void Frag_NewDoc() { }
}
