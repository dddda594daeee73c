/*
 * Downloads a data file for the stored employee id, mobile number and today's date, saves it to
 * external storage, parses it as XML and copies most sections of its first Data element into the
 * Database or into shared preferences. The constructor subscribes DayViewActivity's quiz badge
 * observer to the quiz-forms observable. It then starts a BackgroundTask, which shows a blocking
 * progress dialog, runs LoadFile off the UI thread and then shows a toast. Each section carries a
 * JSON array as text, and most empty a table before refilling it row by row. Stored quiz forms are
 * read back and pushed through the emitter the subscription captured.
 */
package com.application.bmc.prosafe.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyAnswers;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyForm;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyQuestion;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizForm;
import com.application.bmc.prosafe.Models.City;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("deprecation")
public class RefreshData {

	/**
	 * Assigned only by the subscribe callback in getQuizFormsObservable. LoadFile uses it in the
	 * GetAllQuizForm section, so the subscription made in the constructor has to have run by then.
	 * Each new subscription replaces it.
	 */
	public static ObservableEmitter<List<QuizForm>> quizFormsEmitter;

	/**
	 * Opened and closed around each individual read or write in LoadFile, so no connection stays
	 * open between rows or between sections.
	 */
	Database db;
	/**
	 * Read for the service URL, employee id and mobile number. Written by the gift, predays,
	 * purpose-of-meeting and attendance sections, which keep each list as a count plus keys
	 * suffixed with the entry index.
	 */
	SharedPreferences settings;

	/**
	 * Supplies the app-specific external files directory where the downloaded file is written.
	 */
	Activity activityy;
	/**
	 * These serialize each question's rebuilt answer list to the JSON string stored with it. After
	 * construction, only LoadFile reassigns them, and it runs on the task's worker thread.
	 */
	Gson gson = new Gson();
	Type collectionType = new TypeToken<List<SurveyAnswers>>() {}.getType();

	/**
	 * Builds a ProgressDialog and calls AsyncTask.execute, so it has to run on the UI thread. The
	 * refresh starts as soon as it returns, with no separate start call. The activity is kept for
	 * its files directory and for the dialog and toast.
	 */
	public RefreshData(Activity activity) {
		// This is a process-wide system property, so it turns off HTTP keep-alive for every
		// connection in the app that honors it, not only for this class.
		System.setProperty("http.keepAlive", "false");
		// The Database is only constructed here; LoadFile opens it around each call.
		db = new Database(activity);
		// The same private preferences file supplies the ids LoadFile reads and receives the lists
		// several sections write.
		settings = activity.getSharedPreferences(ExtraClass.MyPREFERENCES,
				Context.MODE_PRIVATE);

		activityy = activity;

		// subscribeOn the main thread hands the subscription to the main looper, so quizFormsEmitter is
		// assigned on a later main-thread pass, not during this call. observeOn the main thread
		// moves each onNext from the background task onto the UI thread before it reaches the
		// observer.
		RefreshData.getQuizFormsObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(DayViewActivity.quizBadgeObserver);

		// The task is built with this activity so its dialog and toast attach to it. execute runs
		// LoadFile on a worker thread and lets the constructor return while the refresh continues.
		RefreshData.BackgroundTask bgTask = new RefreshData.BackgroundTask(
				activity);

		bgTask.execute();

	}

	/**
	 * Runs on the BackgroundTask worker thread and blocks on network and disk. A failure before
	 * the file parses leaves the Database untouched. After parsing, dumpTables runs first and each
	 * section then refills its own part, so a failing section leaves its data empty or partly
	 * filled while later sections still run.
	 */
	public void LoadFile() {

		// Produces a two-digit month, a two-digit day and a four-digit year joined by hyphens, in
		// the device's default time zone. The result is the last path segment of the request.
		DateFormat df = new SimpleDateFormat("MM-dd-yyyy");

		Date today = Calendar.getInstance().getTime();

		String todayString = df.format(today);

		// MobileNumber must already be stored: a missing value makes trim throw before any
		// request, and nothing in this method catches it, so the exception leaves doInBackground.
		// A missing empid is not checked and becomes the text "null" in the path.
		String mobNo = settings.getString("MobileNumber", null).trim();
		String empId = settings.getString("empid", null);

		// The request path is the base, then FileService.svc/DownloadFile/, then empid, mobile
		// number and date separated by '/'. The stored base must end with '/' because nothing is
		// inserted between it and the service path.
		String urls = settings.getString("MobileServiceUrl",
				"http://service.example:6015/")
				+ "FileService.svc/DownloadFile/" + empId + "/" + mobNo + "/"
				+ todayString;

		HttpResponse response = null;
		// trim removes surrounding whitespace from the whole URL, including any carried in the
		// stored base value.
		HttpGet httpGet = new HttpGet(urls.trim());

		httpGet.setHeader("Content-type", "application/octet-stream");

		HttpClient httpClient = new DefaultHttpClient();
		try {
			// Any status code is accepted. The body of an error reply is saved and parsed like a
			// real file, and its parse failure lands in the outer catch.
			response = httpClient.execute(httpGet);
		} catch (IOException e) {

			e.printStackTrace();
		}

		// Only a failed execute gives a null response. The method then returns before any file or
		// table is touched.
		if (response == null) {
			return;
		}

		Log.i("response", "" + response.toString());

		NodeList nList = null;

		try {

			InputStream inputStream = response.getEntity().getContent();
			// The file keeps the same name on every refresh. Deleting and recreating it makes each
			// run write into an empty file.
			File dataXMLFile = new File(activityy.getExternalFilesDir(null),
					"test.txt");

			if (!dataXMLFile.exists()) {
				dataXMLFile.createNewFile();

			} else {
				dataXMLFile.delete();
				dataXMLFile.createNewFile();
			}

			FileOutputStream fOut = new FileOutputStream(dataXMLFile);
			try {

			// Copies the body in 32 KB chunks until read signals end of stream.
			byte[] buffer = new byte[1024 * 32];
			int bufferLength = 0;

			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fOut.write(buffer, 0, bufferLength);
			}
			} finally {
			// Both streams are closed and the client's connection manager is shut down even when
			// the copy fails. That failure then goes to the outer catch before any parsing starts.
			fOut.close();

			inputStream.close();
			httpClient.getConnectionManager().shutdown();
			}

			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			// keep the parser from loading external entities; not every
			// parser supports these features
			try {
				dbFactory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				dbFactory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (ParserConfigurationException pce) {
				pce.printStackTrace();
			}
			// Entity references are kept as reference nodes instead of being replaced by their
			// text.
			dbFactory.setExpandEntityReferences(false);

			DocumentBuilder db = dbFactory.newDocumentBuilder();

			// Parses the saved file rather than the network stream, so the whole body is on disk
			// before parsing begins.
			Document doc = db.parse(dataXMLFile);

			// Merges adjacent text nodes. Each section reads only the first child of its element
			// as the complete JSON text, so a value split across several text nodes would be read
			// as a fragment and fail to parse.
			doc.getDocumentElement().normalize();

			// Only the first Data element is used. If there is none, nList.item(0) is null, and
			// the loop header throws into the outer catch after dumpTables has already run.
			nList = doc.getElementsByTagName("Data");

			// Runs once per refresh, after the file has parsed and before any section is read. A
			// download or parse failure returns before reaching this point.
			this.db.open();
			this.db.dumpTables();
			this.db.close();

			// Visits every child of the first Data element, including whitespace text nodes, whose
			// names match no branch and are passed over. The element name picks the section.
			// Sections may appear in any order, an unknown name is ignored, and a repeated name is
			// processed again.
			for (int i = 0; i < nList.item(0).getChildNodes().getLength(); i++) {

				// Each child gets its own try, so a failure in one section does not stop the ones
				// after it.
				try {

					Node node = nList.item(0).getChildNodes().item(i);

					String tableName = node.getNodeName();
					if (tableName.equals("GetAllCities")) {

						try {
							// Every section follows this shape. The element's first child must be
							// a text node holding JSON, and an element with no child makes item(0)
							// null and throws into the section's catch. The texts "null" and
							// "Null" mean no data and leave the stored rows as they were.
							String JSONAllCities = node.getChildNodes()
									.item(0).getNodeValue();
							if (!JSONAllCities.equals("null")
									&& !JSONAllCities.equals("Null")) {
								JSONArray jsonArrayCities = new JSONArray(
										JSONAllCities);
								// The table is emptied only after the array has parsed, so
								// malformed JSON keeps the old cities. A failure on a row ends the
								// section with only the earlier rows stored.
								this.db.open();
								this.db.dumpCities();
								this.db.close();
								for (int j = 0; j < jsonArrayCities.length(); j++) {
									JSONObject jsonCities = jsonArrayCities
											.getJSONObject(j);
									// The Database is opened and closed around each single insert,
									// here and in the other sections.
									this.db.open();
									this.db.insertCities(jsonCities
											.getString("ID"), jsonCities
											.getString("City"));
									this.db.close();
								}
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getSpeciality")) {

						try {
							String JSONSpeciality = node.getChildNodes()
									.item(0).getNodeValue();
							if (!JSONSpeciality.equals("null")
									&& !JSONSpeciality.equals("Null")) {
								JSONArray jsonArraySpeciality = new JSONArray(
										JSONSpeciality);
								this.db.open();
								this.db.dumpDocSpeciality();
								this.db.close();
								for (int j = 0; j < jsonArraySpeciality.length(); j++) {
									JSONObject jsonSpeciality = jsonArraySpeciality
											.getJSONObject(j);
									this.db.open();
									// Keys are read exactly as the server spells them. A missing
									// key makes getString throw, which ends the section after the
									// rows already inserted.
									this.db.insertDocSpeciality(jsonSpeciality
											.getString("SpecialityId"),
											jsonSpeciality
													.getString("SpecilityCode"),
											jsonSpeciality
													.getString("SpecialiityName"));
									this.db.close();
								}
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getDesignation")) {

						try {
							String JSONDesignation = node.getChildNodes()
									.item(0).getNodeValue();
							if (!JSONDesignation.equals("null")
									&& !JSONDesignation.equals("Null")) {
								JSONArray jsonArrayDesignation = new JSONArray(
										JSONDesignation);
								this.db.open();
								this.db.dumpDocDesignation();
								this.db.close();
								for (int j = 0; j < jsonArrayDesignation
										.length(); j++) {
									JSONObject jsonDesignation = jsonArrayDesignation
											.getJSONObject(j);
									this.db.open();
									this.db.insertDocDesignation(jsonDesignation
											.getString("DesignationId"),
											jsonDesignation
													.getString("DesignationName"));
									this.db.close();
								}
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getQualification")) {

						try {
							String JSONQualification = node.getChildNodes()
									.item(0).getNodeValue();
							if (!JSONQualification.equals("null")
									&& !JSONQualification.equals("Null")) {
								JSONArray jsonArrayQualification = new JSONArray(
										JSONQualification);
								this.db.open();
								this.db.dumpDocQualification();
								this.db.close();
								for (int j = 0; j < jsonArrayQualification
										.length(); j++) {
									JSONObject jsonQualification = jsonArrayQualification
											.getJSONObject(j);
									this.db.open();
									this.db.insertDocQualification(jsonQualification
											.getString("QulificationId"),
											jsonQualification
													.getString("QualificationName"));
									this.db.close();
								}
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getClasses")) {

						try {
							String JSONClasses = node.getChildNodes().item(0)
									.getNodeValue();
							if (!JSONClasses.equals("null")
									&& !JSONClasses.equals("Null")) {
								JSONArray jsonArrayClasses = new JSONArray(
										JSONClasses);
								this.db.open();
								this.db.dumpDocClasses();
								this.db.close();
								for (int j = 0; j < jsonArrayClasses.length(); j++) {
									JSONObject jsonClasses = jsonArrayClasses
											.getJSONObject(j);
									this.db.open();
									this.db.insertDocClasses(jsonClasses
											.getString("ClassId"), jsonClasses
											.getString("ClassName"));
									this.db.close();
								}
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getDoctorWithGiftQty")) {

						try {
							String JSONDoctorsGiftHistory = node
									.getChildNodes().item(0).getNodeValue();
							if (!JSONDoctorsGiftHistory.equals("null")
									&& !JSONDoctorsGiftHistory.equals("Null")) {

								// This section has no dump call of its own; rows are only added.
								JSONArray jsonArrayDoctorGiftHistory = new JSONArray(
										JSONDoctorsGiftHistory);
								for (int j = 0; j < jsonArrayDoctorGiftHistory
										.length(); j++) {

									JSONObject jDoctorGift = jsonArrayDoctorGiftHistory
											.getJSONObject(j);
									this.db.open();
									// currentDate is split on '-', and its first and third parts
									// are passed as integers while the middle part is dropped:
									// parts "07", "15", "99" give 7 and 99. DoctorCode, qty and
									// GiftId must be integer strings. The final "G" tags the row,
									// and the sample section uses "S" with the same call.
									this.db.addDoctorSGHistory(
											Integer.valueOf(jDoctorGift
													.getString("DoctorCode")),
											jDoctorGift.getString("DoctorName"),
											Integer.valueOf(jDoctorGift
													.getString("currentDate")
													.split("-")[0]),
											Integer.valueOf(jDoctorGift
													.getString("currentDate")
													.split("-")[2]),
											Integer.valueOf(jDoctorGift
													.getString("qty")),
											Integer.valueOf(jDoctorGift
													.getString("GiftId")),
											jDoctorGift.getString("GiftCode"),
											"G");
									this.db.close();
								}
							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getDoctorWithSampleQty")) {

						try {
							String JSONDoctorsSampleHistory = node
									.getChildNodes().item(0).getNodeValue();
							if (!JSONDoctorsSampleHistory.equals("null")
									&& !JSONDoctorsSampleHistory.equals("Null")) {

								JSONArray jsonArrayDoctorSampleHistory = new JSONArray(
										JSONDoctorsSampleHistory);
								for (int j = 0; j < jsonArrayDoctorSampleHistory
										.length(); j++) {

									JSONObject jDoctorSample = jsonArrayDoctorSampleHistory
											.getJSONObject(j);
									this.db.open();
									// Same call and date handling as the gift section.
									// ProductSkuId and SkuName take the positions GiftId and
									// GiftCode take there, and "S" tags the row. No dump call here
									// either.
									this.db.addDoctorSGHistory(
											Integer.valueOf(jDoctorSample
													.getString("DoctorCode")),
											jDoctorSample
													.getString("DoctorName"),
											Integer.valueOf(jDoctorSample
													.getString("currentDate")
													.split("-")[0]),
											Integer.valueOf(jDoctorSample
													.getString("currentDate")
													.split("-")[2]),
											Integer.valueOf(jDoctorSample
													.getString("qty")),
											Integer.valueOf(jDoctorSample
													.getString("ProductSkuId")),
											jDoctorSample.getString("SkuName"),
											"S");
									this.db.close();
								}
							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getSampleQty")) {

						try {

							String JSONPdfFile = node.getChildNodes().item(0)
									.getNodeValue();

							if (!JSONPdfFile.equals("null")
									&& !JSONPdfFile.equals("Null")) {
								JSONArray jsonArrayPdf = new JSONArray(
										JSONPdfFile);

								for (int j = 0; j < jsonArrayPdf.length(); j++) {
									JSONObject quantity = jsonArrayPdf
											.getJSONObject(j);

									// An empty IssueQty, opening or balance counts as 0; any other
									// non-numeric value throws and ends the section.
									int issueQty = Integer
											.valueOf(quantity.getString(
													"IssueQty").equals("") ? "0"
													: quantity.getString(
															"IssueQty")
															.toString());

									int quantityOpening = Integer
											.valueOf(quantity
													.getString("opening")
													.equals("") ? "0"
													: quantity.getString(
															"opening")
															.toString());

									int quantityClosing = Integer
											.valueOf(quantity
													.getString("balance")
													.equals("") ? "0"
													: quantity.getString(
															"balance")
															.toString());

									// Dispatch is opening plus issued, and net is dispatch minus
									// balance. Opening 10, IssueQty 5 and balance 3 give dispatch
									// 15 and net 12.
									int quantityDispatch = quantityOpening
											+ issueQty;

									int quantityNet = quantityDispatch
											- quantityClosing;

									this.db.open();
									// Unlike the history sections, currentDate contributes its
									// second part and then its first: parts "4", "9", "1" give 9
									// then 4. Rows are only added, with no dump call in this
									// section.
									this.db.addQty(Integer.valueOf(quantity
											.getString("SkuId")), quantity
											.getString("SkuCode"), Integer
											.valueOf(quantity
													.getString("currentDate")
													.split("-")[1]), Integer
											.valueOf(quantity
													.getString("currentDate")
													.split("-")[0]),
											quantityDispatch, quantityNet,
											quantity.getString("RecType"));
									this.db.close();
								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getPDFDetails")) {

						try {

							String JSONPdfFile = node.getChildNodes().item(0)
									.getNodeValue();

							if (!JSONPdfFile.equals("null")
									&& !JSONPdfFile.equals("Null")) {
								JSONArray jsonArrayPdf = new JSONArray(
										JSONPdfFile);

								this.db.open();
								this.db.dumpPdfFiles();
								this.db.close();

								for (int j = 0; j < jsonArrayPdf.length(); j++) {
									JSONObject jsonPDF = jsonArrayPdf
											.getJSONObject(j);

									// Empty fields are replaced by "0", for the text fields as
									// well as for ID and NumOfPages, so a stored "0" can stand for
									// a blank value.
									int pdfKey = Integer.valueOf(jsonPDF
											.getString("ID").equals("") ? "0"
											: jsonPDF.getString("ID")
													.toString());
									String pdfName = jsonPDF
											.getString("FileName").equals("") ? "0"
											: jsonPDF.getString("FileName")
													.toString();
									String pdfDes = jsonPDF
											.getString("Description").equals("") ? "0"
											: jsonPDF.getString("Description")
													.toString();
									String pdfPath = jsonPDF
											.getString("FilePath").equals("") ? "0"
											: jsonPDF.getString("FilePath")
													.toString();

									int pdfNoPages = Integer
											.valueOf(jsonPDF
													.getString("NumOfPages")
													.equals("") ? "0" : jsonPDF
													.getString("NumOfPages")
													.toString());
									String pdfStartDate = jsonPDF
											.getString("startDate").equals("") ? "0"
											: jsonPDF.getString("startDate")
													.toString();
									String pdfEndDate = jsonPDF
											.getString("endDate").equals("") ? "0"
											: jsonPDF.getString("endDate")
													.toString();
									String pdfSize = jsonPDF
											.getString("FileSize").equals("") ? "0"
											: jsonPDF.getString("FileSize")
													.toString();

									this.db.open();

									// The local path argument is "", as this section does not
									// download the file itself.
									this.db.insertPdfFiles(pdfKey, pdfName,
											pdfDes, pdfPath, "", pdfNoPages,
											pdfStartDate, pdfEndDate, pdfSize);
									this.db.close();
								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getDepotsDetails")) {

						try {

							String JSONDepots = node.getChildNodes().item(0)
									.getNodeValue();

							if (!JSONDepots.equals("null")
									&& !JSONDepots.equals("Null")) {
								JSONArray jsonArrayDepots = new JSONArray(
										JSONDepots);

								for (int j = 0; j < jsonArrayDepots.length(); j++) {
									JSONObject jsonDepots = jsonArrayDepots
											.getJSONObject(j);

									int pkDepotId = Integer.valueOf((jsonDepots
											.getString("pk_depotId").equals("")) ? "0"
											: jsonDepots.getString("pk_depotId")
													.toString());

									String DepotName = (jsonDepots.getString(
											"DepotName").equals("")) ? ""
											: jsonDepots.getString("DepotName")
													.toString();

									String DepotContact = (jsonDepots
											.getString("DepotContact")
											.equals("")) ? "" : jsonDepots
											.getString("DepotContact")
											.toString();

									String DepotAddress = (jsonDepots
											.getString("DepotAddress")
											.equals("")) ? "" : jsonDepots
											.getString("DepotAddress")
											.toString();

									String DepotCity = (jsonDepots.getString(
											"DepotCity").equals("")) ? ""
											: jsonDepots.getString("DepotCity")
													.toString();

									String DepotCountry = (jsonDepots
											.getString("DepotCountry")
											.equals("")) ? "" : jsonDepots
											.getString("DepotCountry")
											.toString();

									String Latitude = (jsonDepots.getString(
											"Latitude").equals("")) ? "" : jsonDepots
											.getString("Latitude").toString();

									String Longitude = (jsonDepots.getString(
											"Longitude").equals("")) ? ""
											: jsonDepots.getString("Longitude")
													.toString();

									String isActive = (jsonDepots.getString(
											"isActive").equals("")) ? ""
											: jsonDepots.getString("isActive")
													.toString();

									String CreateDateTime = (jsonDepots
											.getString("CreateDateTime")
											.equals("")) ? "" : jsonDepots
											.getString("CreateDateTime")
											.toString();

									String UpdateDateTime = (jsonDepots
											.getString("UpdateDateTime")
											.equals("")) ? "" : jsonDepots
											.getString("UpdateDateTime")
											.toString();

									int System = Integer.valueOf((jsonDepots
											.getString("System").equals("")) ? "0"
											: jsonDepots.getString("System")
													.toString());

									this.db.open();
									this.db.close();
								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("GetAllProductByEmployeeAndDoctorID")) {

						try {

							String JSONTotalProduct = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONTotalProduct.equals("null")
									&& !JSONTotalProduct.equals("Null")) {

								JSONArray jsonArrayTotalProduct = new JSONArray(
										JSONTotalProduct);

								this.db.open();
								this.db.dumpProductsSkuDoctors();
								this.db.close();

								for (int j = 0; j < jsonArrayTotalProduct
										.length(); j++) {

									JSONObject jsonProduct = jsonArrayTotalProduct
											.getJSONObject(j);

									// Data has the form id-name: "12-Tabs" gives product 12 named
									// Tabs. Only the first two parts are used, so any further '-'
									// cuts the name short. A value without '-' throws and ends the
									// section.
									String[] productTotal = jsonProduct
											.getString("Data").split("-");

									this.db.open();
									// The product row is stored with sku id "0". Then one row is
									// stored per SkuData entry with its own id and name, and
									// finally a product-doctor row with "0".
									this.db.insertProductsSku(productTotal[0],
											"0", productTotal[1]);
									this.db.close();

									String ss = jsonProduct
											.getString("SkuData");

									// SkuData is a JSON array carried as a string inside the
									// object, so it needs its own parse. Each entry's Data uses
									// the same id-name form.
									JSONArray japplicationid = new JSONArray(ss);

									for (int lk = 0; lk < japplicationid
											.length(); lk++) {
										JSONObject applicationobj = japplicationid
												.getJSONObject(lk);
										String[] productSKU = applicationobj
												.getString("Data")
												.split("-");

										this.db.open();
										this.db.insertProductsSku(
												productTotal[0],
												productSKU[0], productSKU[1]);
										this.db.close();
									}

									this.db.open();
									this.db.insertProductDoctors(
											productTotal[0], "0");
									this.db.close();

								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("GetAllGifts")) {

						try {
							JSONArray jsonGifts;

							String JSONGifts = node.getChildNodes().item(0)
									.getNodeValue();

							if (!JSONGifts.equals("null")
									&& !JSONGifts.equals("Null")) {
								jsonGifts = new JSONArray(JSONGifts);

								// Gifts go to shared preferences as giftArraySize plus giftid_j
								// and giftname_j, with j counting from 0. All puts are committed
								// once after the loop, so a failure on any entry discards the
								// whole batch and the earlier values remain. Keys beyond the new
								// count left from a longer earlier list are not removed.
								SharedPreferences.Editor spe = settings.edit();
								spe.putInt("giftArraySize", jsonGifts.length());

								for (int j = 0; j < jsonGifts.length(); j++) {
									JSONObject gifts = jsonGifts.getJSONObject(j);

									// Data "7-Pen" stores id 7 and name Pen; the id part must be
									// an integer string.
									String[] giftData = gifts.getString("Data")
											.split("-");
									spe.putInt("giftid_" + j,
											Integer.valueOf(giftData[0]));
									spe.putString("giftname_" + j, giftData[1]);
								}
								spe.commit();
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}

					else if (tableName.equals("predays")) {

						try {
							JSONObject jsonPredays;

							String JSONPredays = node.getChildNodes().item(0)
									.getNodeValue();

							if (!JSONPredays.equals("null")
									&& !JSONPredays.equals("Null")) {
								SharedPreferences.Editor spe = settings.edit();
								JSONArray JSONDays = new JSONArray(JSONPredays);
								// Only the first object of the array is read. An empty array
								// throws, and nothing is committed.
								jsonPredays = JSONDays.getJSONObject(0);

								// An empty pree_days becomes 0, and empty division values become
								// "0".
								int days = Integer.valueOf((jsonPredays
										.getString("pree_days").equals("")) ? "0"
										: jsonPredays.getString("pree_days")
												.toString());

								String division = String
										.valueOf((jsonPredays.getString(
												"Division1").equals("")) ? "0"
												: jsonPredays.getString(
														"Division1").toString());
								String division_id = String
										.valueOf((jsonPredays.getString(
												"DivisionID").equals("")) ? "0"
												: jsonPredays.getString(
														"DivisionID")
														.toString());
								spe.putInt("predays", days);
								spe.putString("Division1", division);
								spe.putString("DivisionID", division_id);
								spe.commit();
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					else if (tableName.equals("getPurposeOfMeeting")) {

						try {

							String JSONPurposeOfMeeting = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONPurposeOfMeeting.equals("null")
									&& !JSONPurposeOfMeeting.equals("Null")) {

								SharedPreferences.Editor spe = settings.edit();

								JSONArray JSONPurposeOfMeetingA = new JSONArray(
										JSONPurposeOfMeeting);

								// The count is committed before the entries, and each entry is
								// committed as it is written. A failure partway therefore leaves
								// the new count with only the earlier entries updated.
								spe.putInt("PurposeOfMeeting",
										JSONPurposeOfMeetingA.length());
								spe.commit();

								for (int j = 0; j < JSONPurposeOfMeetingA
										.length(); j++) {

									JSONObject JSONPurposeOfMeetings = JSONPurposeOfMeetingA
											.getJSONObject(j);

									spe.putString("PurposeID_" + j,
											JSONPurposeOfMeetings
													.getString("ID"));
									spe.putString("PurposeName_" + j,
											JSONPurposeOfMeetings
													.getString("Purpose"));
									spe.putString("MeetingType_" + j,
											JSONPurposeOfMeetings
													.getString("Type"));
									spe.commit();

								}
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					else if (tableName.equals("GetAttendancetype")) {

						try {

							String JSONAttendanceTypes = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONAttendanceTypes.equals("null")
									&& !JSONAttendanceTypes.equals("Null")) {

								SharedPreferences.Editor spe = settings.edit();

								JSONArray jsonArrayAttendanceTypes = new JSONArray(
										JSONAttendanceTypes);

								// Same count-then-entries order as the purpose section, with the
								// same partial result if an entry fails.
								spe.putInt("AttendanceTypeCount",
										jsonArrayAttendanceTypes.length());
								spe.commit();

								for (int j = 0; j < jsonArrayAttendanceTypes
										.length(); j++) {

									JSONObject jsonAttendanceTypes = jsonArrayAttendanceTypes
											.getJSONObject(j);

									spe.putString("AttendanceTypeID_" + j,
											jsonAttendanceTypes.getString("ID"));
									spe.putString(
											"AttendanceTypeName_" + j,
											jsonAttendanceTypes
													.getString("Name"));
									spe.commit();

								}
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					else if (tableName.equals("GetAllSurveyForm")) {

						try {

							String JSONSurveyForm = node.getChildNodes().item(0)
									.getNodeValue();

							if (!JSONSurveyForm.equals("null")
									&& !JSONSurveyForm.equals("Null")) {

								JSONArray jsonArraySurveyForm = new JSONArray(
										JSONSurveyForm);

								// The finally below closes the Database even when this section
								// fails between an open and its close.
								this.db.open();
								this.db.dumpSurveyForm();
								this.db.close();

								for (int j = 0; j < jsonArraySurveyForm
										.length(); j++) {

									JSONObject jsonSurveyForm = jsonArraySurveyForm
											.getJSONObject(j);

									SurveyForm surveyForm = new SurveyForm();

									surveyForm.setId(jsonSurveyForm
											.getString("ID"));

									surveyForm.setFormName(jsonSurveyForm
											.getString("FormName"));

									surveyForm.setNoOfQuestions(jsonSurveyForm
											.getString("NoOfQuestions"));

									surveyForm.setStartDate(jsonSurveyForm
											.getString("StartDate"));

									surveyForm.setEndDate(jsonSurveyForm
											.getString("EndDate"));

									this.db.open();
									this.db.insertSurveyForm(surveyForm);
									this.db.close();

								}
							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						finally {
							this.db.close();
						}

					}

					else if (tableName.equals("GetAllSurveyData")) {

						try {
							String JSONSurveyQuestion = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONSurveyQuestion.equals("null")
									&& !JSONSurveyQuestion.equals("Null")) {

								// Every '%' in the section text becomes "(percentage)" before
								// parsing. Question and answer texts are turned back below. The
								// other fields are stored with the replacement text.
								String replacedAnswers = JSONSurveyQuestion.replaceAll("%","(percentage)");

								JSONArray JSONSurveyquestion = new JSONArray(replacedAnswers);

								this.db.open();
								this.db.dumpSurveyQuestion();
								this.db.close();

								for (int j = 0; j < JSONSurveyquestion.length(); j++) {

									JSONObject JSONSurveyQuestions = JSONSurveyquestion
											.getJSONObject(j);

									SurveyQuestion surveyQuestions = new SurveyQuestion();

									surveyQuestions.setMFormId(JSONSurveyQuestions.getString("MFormId"));
									surveyQuestions.setQuestionId(JSONSurveyQuestions.getString("QuestionId"));
									surveyQuestions.setQuestion(JSONSurveyQuestions.getString("Question").replace("(percentage)", "%"));

									// gson and collectionType are fields, set when this instance is
									// created and again after an Answer parses. An Answer that fails
									// to parse yields an empty list.
									JSONArray jsonArrayAns = new JSONArray();

									try {
										jsonArrayAns = new JSONArray(JSONSurveyQuestions.getString("Answer"));
										gson = new Gson();
										collectionType = new TypeToken<List<SurveyAnswers>>() {}.getType();
									}

									catch (Exception exp2) {
										exp2.getLocalizedMessage();
									}

									List<SurveyAnswers> answerList = new ArrayList<SurveyAnswers>();

									// A missing AnswerId, Answer, Type or IsEditable key throws
									// outside the inner try. It reaches the section's catch and
									// ends the whole section, not just this question.
									for (int k = 0; k < jsonArrayAns.length(); k++) {

										SurveyAnswers surveyAnswers = new SurveyAnswers();

										JSONObject ansObj = jsonArrayAns.getJSONObject(k);
										surveyAnswers.setAnswerId(ansObj.getString("AnswerId"));
										surveyAnswers.setAnswer(ansObj.getString("Answer").replace("(percentage)", "%"));
										surveyAnswers.setType(ansObj.getString("Type"));
										surveyAnswers.setIsEditable(ansObj.getString("IsEditable"));

										answerList.add(surveyAnswers);
									}

									// Each question stores one JSON string made by Gson from the
									// rebuilt list, not the server text; with no answers it is
									// "[]".
									surveyQuestions.setAnswer(gson.toJson(answerList, collectionType));

									this.db.open();
									this.db.insertSurveyQuestion(surveyQuestions);
									this.db.close();
								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					else if (tableName.equals("GetAllQuizForm")) {

						try {

							String JSONQuizForm = node.getChildNodes().item(0)
									.getNodeValue();

							if (!JSONQuizForm.equals("null")
									&& !JSONQuizForm.equals("Null")) {

								JSONArray jsonArrayQuizForm = new JSONArray(
										JSONQuizForm);

								this.db.open();
								this.db.dumpQuizForm();
								this.db.close();

								for (int j = 0; j < jsonArrayQuizForm.length(); j++) {

									JSONObject jsonQuizForm = jsonArrayQuizForm
											.getJSONObject(j);

									QuizForm quizForm = new QuizForm();

									quizForm.setId(jsonQuizForm
											.getString("ID"));

									quizForm.setFormName(jsonQuizForm
											.getString("FormName"));

									quizForm.setNoOfQuestions(jsonQuizForm
											.getString("NoOfQuestions"));

									quizForm.setStartDate(jsonQuizForm
											.getString("StartDate"));

									quizForm.setEndDate(jsonQuizForm
											.getString("EndDate"));

									quizForm.setStatus(jsonQuizForm
											.getString("Status"));

									this.db.open();
									this.db.insertQuizForm(quizForm);
									this.db.close();

								}

								// Reads back every stored quiz form rather than emitting the
								// parsed array, emits that list once, then completes. RxJava
								// ignores any onNext on an emitter after onComplete, so a
								// subscriber receives at most one list. If quizFormsEmitter is
								// still null, onNext throws into this section's catch, and the
								// forms stay stored with nothing emitted.
								this.db.open();
								List<QuizForm> quizzes = this.db.getAllQuizForm();

								quizFormsEmitter.onNext(quizzes);
								quizFormsEmitter.onComplete();

								this.db.close();

							}
						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						finally {
							// Closes the Database on every path, including when the emit fails
							// while it is open.
							this.db.close();
						}

					}

					else if (tableName.equals("GetAllQuizData")) {

						try {
							String JSONQuizQuestion = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONQuizQuestion.equals("null")
									&& !JSONQuizQuestion.equals("Null")) {

								JSONArray JSONQuizquestion = new JSONArray(
										JSONQuizQuestion);

								this.db.open();
								this.db.dumpQuizQuestion();
								this.db.close();

								for (int j = 0; j < JSONQuizquestion.length(); j++) {

									JSONObject JSONQuizQuestions = JSONQuizquestion
											.getJSONObject(j);

									// Quiz questions reuse the SurveyQuestion model and go to
									// their own table through insertQuizQuestion.
									SurveyQuestion surveyQuestions = new SurveyQuestion();

									surveyQuestions.setMFormId(JSONQuizQuestions
											.getString("MFormId"));

									surveyQuestions
											.setQuestionId(JSONQuizQuestions
													.getString("QuestionId"));

									surveyQuestions.setQuestion(JSONQuizQuestions.getString("Question"));

									JSONArray jsonArrayAns = new JSONArray();

									String answers;

									try {
										// An empty Answer gives an empty answer list. Any failure
										// while reading or serializing the answers stores "" for
										// this question rather than skipping it. Unlike survey
										// data, '%' is not rewritten here.
										if (!JSONQuizQuestions.getString("Answer").equals("")) {
											jsonArrayAns = new JSONArray(JSONQuizQuestions.getString("Answer"));
											gson = new Gson();
											collectionType = new TypeToken<List<SurveyAnswers>>() {}.getType();
										}
										List<SurveyAnswers> answerList = new ArrayList<SurveyAnswers>();

									for (int k = 0; k < jsonArrayAns.length(); k++) {

										SurveyAnswers surveyAnswers = new SurveyAnswers();

										JSONObject ansObj = jsonArrayAns.getJSONObject(k);
										surveyAnswers.setAnswerId(ansObj.getString("AnswerId"));
										surveyAnswers.setAnswer(ansObj.getString("Answer"));
										surveyAnswers.setType(ansObj.getString("Type"));
										surveyAnswers.setIsEditable(ansObj.getString("IsEditable"));

										answerList.add(surveyAnswers);
									}

									// When Answer is empty, this serializes an empty list with
									// whichever gson and collectionType the instance currently
									// holds.
									answers = gson.toJson(answerList, collectionType);
									}

									catch (Exception exp2) {
										exp2.getLocalizedMessage();
										answers = "";
									}

									surveyQuestions.setAnswer(answers);

									this.db.open();
									this.db.insertQuizQuestion(surveyQuestions);
									this.db.close();

								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					else if (tableName.equals("GetAllContactPoint")) {

						try {

							String JSONContactPoint = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONContactPoint.equals("null")
									&& !JSONContactPoint.equals("Null")) {

								JSONArray JSONContactPoints = new JSONArray(
										JSONContactPoint);

								this.db.open();
								this.db.dumpContactPoint();
								this.db.close();

								for (int j = 0; j < JSONContactPoints.length(); j++) {

									JSONObject jsonContactPoint = JSONContactPoints
											.getJSONObject(j);

									this.db.open();
									// Contactid, ContactPoint, Longitude and Latitude are stored
									// exactly as the strings the server sent.
									this.db.insertContactPoint(
											jsonContactPoint
													.getString("Contactid"),
											jsonContactPoint
													.getString("ContactPoint"),
											jsonContactPoint
													.getString("Longitude"),
											jsonContactPoint
													.getString("Latitude"));
									this.db.close();

								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					else if (tableName.equals("getCustomerType")) {

						try {

							String JSONCustomerType = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONCustomerType.equals("null")
									&& !JSONCustomerType.equals("Null")) {

								JSONArray JSONCustomerTypes = new JSONArray(
										JSONCustomerType);

								this.db.open();
								this.db.dumpCustomerTypes();
								this.db.close();

								for (int j = 0; j < JSONCustomerTypes.length(); j++) {

									JSONObject jsonCustomerType = JSONCustomerTypes
											.getJSONObject(j);

									this.db.open();
									this.db.InsertCustomerTypes(
											jsonCustomerType.getString("id"),
											jsonCustomerType
													.getString("CustomerType"));
									this.db.close();

								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					else if (tableName.equals("getVideoDetails")) {

						try {

							String JSONVideoFile = node.getChildNodes().item(0)
									.getNodeValue();

							if (!JSONVideoFile.equals("null")
									&& !JSONVideoFile.equals("Null")) {

								// parsing videos details into JSON and storing
								// them into db

								JSONArray jsonArrayVideo = new JSONArray(
										JSONVideoFile);

								this.db.open();
								this.db.dumpvideoFiles();
								this.db.close();

								for (int j = 0; j < jsonArrayVideo.length(); j++) {
									JSONObject jsonVideo = jsonArrayVideo
											.getJSONObject(j);

									// Empty fields become "0" as in the PDF section. Duration must
									// be an integer string or empty, and the local path is passed
									// as "".
									int videoKey = Integer
											.valueOf((jsonVideo.getString("ID")
													.equals("")) ? "0"
													: jsonVideo.getString("ID")
															.toString());
									String videoName = (jsonVideo.getString(
											"FileName").equals("")) ? "0"
											: jsonVideo.getString("FileName")
													.toString();
									String videoDes = (jsonVideo.getString(
											"Description").equals("")) ? "0"
											: jsonVideo.getString(
													"Description").toString();
									String videoPath = (jsonVideo.getString(
											"FilePath").equals("")) ? "0"
											: jsonVideo.getString("FilePath")
													.toString();

									int videoNoPages = Integer
											.valueOf(jsonVideo
													.getString("Duration")
													.equals("") ? "0"
													: jsonVideo.getString(
															"Duration")
															.toString());
									String videoStartDate = (jsonVideo
											.getString("startDate").equals("")) ? "0"
											: jsonVideo.getString("startDate")
													.toString();
									String videoEndDate = (jsonVideo.getString(
											"endDate").equals("")) ? "0"
											: jsonVideo.getString("endDate")
													.toString();

									this.db.open();

									this.db.insertVideoFiles(videoKey,
											videoName, videoDes, videoPath, "",
											videoNoPages, videoStartDate,
											videoEndDate);
									this.db.close();
								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getCompititorProduct")) {

						try {

							String JSONCompProduct = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONCompProduct.equals("null")
									&& !JSONCompProduct.equals("Null")) {

								JSONArray JSONCompProducts = new JSONArray(
										JSONCompProduct);

								this.db.open();
								this.db.dumpCompetitorProduct();
								this.db.close();

								for (int j = 0; j < JSONCompProducts.length(); j++) {

									JSONObject jsoncomp = JSONCompProducts
											.getJSONObject(j);

									this.db.open();
									// id and ProductId must be integer strings; anything else
									// throws and ends the section after the earlier rows.
									this.db.insertCompetitorProduct(
											Integer.valueOf(jsoncomp
													.getString("id")),
											Integer.valueOf(jsoncomp
													.getString("ProductId")),
											jsoncomp.getString("ProductName"),
											jsoncomp.getString("CompetitorCompanyName"),
											jsoncomp.getString("CompetitorProductSKUName"));
									this.db.close();

								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("getPharmacy")) {

						try {

							String JSONCompProduct = node.getChildNodes()
									.item(0).getNodeValue();

							if (!JSONCompProduct.equals("null")
									&& !JSONCompProduct.equals("Null")) {

								JSONArray JSONCompProducts = new JSONArray(
										JSONCompProduct);

								this.db.open();
								this.db.dumpDoctorsPharmacy();
								this.db.close();

								for (int j = 0; j < JSONCompProducts.length(); j++) {

									JSONObject jsoncomp = JSONCompProducts
											.getJSONObject(j);

									this.db.open();
									// Only id is parsed as an integer; PharmacyCode, PharmacyName
									// and DoctorId are stored as text.
									this.db.insertDoctorsPharmacy(
											Integer.valueOf(jsoncomp
													.getString("id")),
											jsoncomp.getString("PharmacyCode"),
											jsoncomp.getString("PharmacyName"),
											jsoncomp.getString("DoctorId"));
									this.db.close();

								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

					else if (tableName.equals("GetAllDoctors")) {

						try {

							String XMLDocData = node.getChildNodes().item(0)
									.getNodeValue();

							if (!XMLDocData.equals("null")
									&& !XMLDocData.equals("Null")) {

								JSONArray JSONDocData = new JSONArray(
										XMLDocData);

								// The doctors table is emptied once before the outer loop, and
								// each array entry then adds its own doctors and visits.
								this.db.open();
								this.db.dumpDoctorsOfEmployee();
								this.db.close();

								for (int lk = 0; lk < JSONDocData.length(); lk++) {

									JSONObject doctorEntry = JSONDocData
											.getJSONObject(lk);

									String docData = doctorEntry.getString("DocData");

									// DocData holds a JSON array encoded as a string, so it is
									// parsed a second time here. FirstName must contain a '-'. The
									// text before it and the text after it are stored as two
									// separate fields. A value without a '-' skips that doctor only.
									JSONArray docDataArray = new JSONArray(docData);

									for (int docIndex = 0; docIndex < docDataArray.length(); docIndex++) {
										try {
											JSONObject docObj1 = docDataArray
													.getJSONObject(docIndex);

											String[] docName1 = docObj1
													.getString("FirstName").split(
															"-");

											this.db.open();
											// Each doctor is stored with the fixed values "Yes"
											// and "Synced" alongside the fields from the server.
											this.db.insertDoctorsOfEmployee(
													docName1[0], docName1[1],
													docObj1.getString("DoctorId"),
													docObj1.getString("Address1"),
													docObj1.getString("CustomerType"), "Yes",
													"Synced", docObj1.getString("Company"));
											this.db.close();
										} catch (Exception e) {
											// Closes the Database in case the failure came after
											// open, then moves on to the next doctor.
											this.db.close();
											e.printStackTrace();
										}

									}

									String visitData = doctorEntry
											.getString("VisitData");

									// An empty VisitData means no visits; otherwise it is another
									// array carried as a string.
									if (!visitData.equals("")) {

										JSONArray visits = new JSONArray(visitData);

										for (int ik = 0; ik < visits.length(); ik++) {

											JSONObject docObj = visits
													.getJSONObject(ik);

											try {
												// Data is split on " - " with spaces, not on a bare
												// '-', and needs at least six parts. For "a b - c -
												// d - e - f - g" the call receives "ab", "c", "f",
												// "e" and "g", with all spaces removed from the
												// first part. A shorter value throws inside this try
												// and skips only that visit.
												String[] visitInfo = docObj
														.getString("Data").split(
																" - ");

												this.db.open();
												this.db.insertDoctorLastVisitHistory(visitInfo[0].replaceAll(" ", ""),
														visitInfo[1], visitInfo[4],visitInfo[3],visitInfo[5]);
												this.db.close();
											} catch (Exception e) {
												this.db.close();
												e.printStackTrace();
											}
										}
									}

								}

							}

						} catch (Exception exp) {
							try {
								exp.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();

							}
						}

					}

				} catch (Exception e) {

					// Catches anything a section's own catch does not, so the loop still moves on
					// to the next child.
					e.printStackTrace();
				}
			} // loop

			new City("Karachi", "Karachi", "Pakistan", "Asia", 5.0);

			// The saved file is removed only when every step above completes. A failure that
			// reaches the outer catch leaves it on disk until the next refresh deletes and
			// recreates it.
			if (dataXMLFile.exists())
				dataXMLFile.delete();
			if (dataXMLFile.exists())
				dataXMLFile.delete();

		} catch (Exception e) {
			// Any failure while copying or parsing the file, or in the loop header, ends LoadFile
			// here. The task still finishes normally and shows its toast.
			e.printStackTrace();
		}

	}

	/**
	 * Runs one refresh with a dialog that is shown before the work and closed after it. It is only
	 * executed from the constructor with no arguments, so strings is empty.
	 */
	private class BackgroundTask extends AsyncTask<String, Void, Void> {
		private ProgressDialog dialog;
		Context con;

		public BackgroundTask(Activity activity) {
			dialog = new ProgressDialog(activity);
			// The dialog cannot be closed by the back key or an outside touch, so it stays up
			// until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			this.con = activity;
		}

		/**
		 * Runs on the UI thread before doInBackground starts.
		 */
		protected void onPreExecute() {
			dialog.setMessage("Refreshing Data, please wait.");
			dialog.show();
		}

		/**
		 * Runs on the UI thread after doInBackground returns, whether or not LoadFile stored
		 * anything, since LoadFile reports no result. An exception escaping LoadFile skips this
		 * method.
		 */
		protected void onPostExecute(Void result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			Toast.makeText(con, "Data Refreshed !", Toast.LENGTH_LONG).show();
		}

		/**
		 * Called on the worker thread; all network, file and Database work happens inside
		 * LoadFile.
		 */
		@Override
		protected Void doInBackground(String... strings) {

			LoadFile();

			return null;
		}

	}

	/**
	 * Every subscriber overwrites the static quizFormsEmitter, so only the latest one receives quiz
	 * lists. Nothing completes or notifies the emitter it replaces.
	 */
	public static Observable<List<QuizForm>> getQuizFormsObservable() {
		// The subscribe callback only captures the emitter and emits nothing itself. Values arrive
		// later, when LoadFile reaches the quiz forms section.
		return Observable.create(new ObservableOnSubscribe<List<QuizForm>>() {
			@Override
			public void subscribe(ObservableEmitter<List<QuizForm>> e)
					throws Exception {
				try {
					quizFormsEmitter = e;
				} catch (Exception exception) {

				}
			}
		});
	}

	private boolean writeResponseBodyToDisk(ResponseBody body, String pdfName,
			String pdfId, String pdfDes, String pdfPath, String pdfNoPages,
			String pdfStartDate, String pdfEndDate) {
		try {
			File pdfFile = new File(activityy.getExternalFilesDir(
					null) + File.separator + pdfName);

			InputStream inputStream = null;
			OutputStream outputStream = null;

			try {

				if (pdfFile.exists()) {

					pdfFile.delete();

					long fileSize = body.contentLength();
					long fileSizeDownloaded = 0;

					byte[] fileReader = new byte[(int) fileSize];

					inputStream = body.byteStream();
					outputStream = new FileOutputStream(pdfFile);

					while (true) {
						int read = inputStream.read(fileReader);

						if (read == -1) {
							break;
						}

						outputStream.write(fileReader, 0, read);
						fileSizeDownloaded += read;

						Log.d("", "file download: " + fileSizeDownloaded
								+ " of " + fileSize);
					}

					outputStream.flush();

				} else {

					long fileSize = body.contentLength();
					long fileSizeDownloaded = 0;

					byte[] fileReader = new byte[(int) fileSize];

					inputStream = body.byteStream();
					outputStream = new FileOutputStream(pdfFile);

					while (true) {
						int read = inputStream.read(fileReader);

						if (read == -1) {
							break;
						}

						outputStream.write(fileReader, 0, read);

						fileSizeDownloaded += read;

						Log.d("", "file download: " + fileSizeDownloaded
								+ " of " + fileSize);
					}

					outputStream.flush();
				}

				db.open();
				db.insertPdfFiles(Integer.valueOf(pdfId), pdfName, pdfDes,
						pdfPath, pdfFile.getAbsolutePath(),
						Integer.valueOf(pdfNoPages), pdfStartDate, pdfEndDate,
						"Hello4");
				db.close();

				return true;
			} catch (IOException e) {
				return false;
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}

				if (outputStream != null) {
					outputStream.close();
				}
			}
		} catch (IOException e) {
			return false;
		}
	}


}
