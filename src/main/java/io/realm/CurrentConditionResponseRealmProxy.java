/*
 * Maps the CurrentConditionResponse model onto a native Realm table with fifteen nullable string
 * columns and two link lists, one pointing to WeatherIconUrlResponse rows and one to
 * WeatherDescResponse rows. Schema setup runs through createRealmObjectSchema, initTable and
 * validateTable, and validateTable returns the column-position cache that every accessor reads.
 * Each instance wraps one row: injectObjectContext binds it to a Realm, a row and that column
 * info. Each realmGet$/realmSet$ pair then reads or writes the row, and the setters behave
 * differently until the constructor marks construction finished. The static helpers move data into
 * the table from JSON objects, JSON streams, unmanaged copies and bulk inserts, and
 * createDetachedCopy pulls rows back out as plain objects down to a chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.application.bmc.prosafe.Models.api.weather.CurrentConditionResponse;
import com.application.bmc.prosafe.Models.api.weather.WeatherDescResponse;
import com.application.bmc.prosafe.Models.api.weather.WeatherIconUrlResponse;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose accessors redirect every field to one table row instead of Java
 * fields. It is equal to and hashes like any other proxy for the same row, whatever the field
 * contents.
 */
@SuppressWarnings("all")
public class CurrentConditionResponseRealmProxy extends CurrentConditionResponse
    implements RealmObjectProxy, CurrentConditionResponseRealmProxyInterface {

    /**
     * Cache of where each model field lives in the table, so accessors can address cells by
     * position without looking up names. One instance is shared by every proxy of this class that
     * injectObjectContext binds to the same context.
     */
    static final class CurrentConditionResponseColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each long is the table position of the model field named in front of Index. The
         * positions are long because the native Table and Row calls below take long column
         * indices, and the accessors pass them on unchanged.
         */
        public long observationTimeIndex;
        public long tempCIndex;
        public long tempFIndex;
        public long weatherCodeIndex;
        public long weatherIconUrlIndex;
        public long weatherDescIndex;
        public long windspeedMilesIndex;
        public long windspeedKmphIndex;
        public long winddirDegreeIndex;
        public long winddir16PointIndex;
        public long precipMMIndex;
        public long humidityIndex;
        public long visibilityIndex;
        public long pressureIndex;
        public long cloudcoverIndex;
        public long feelsLikeCIndex;
        public long feelsLikeFIndex;

        /**
         * Resolves each column position by its field name through getValidColumnIndex, passing
         * along the Realm path and class name it is given. Each result is stored twice: in its
         * typed field, which the accessors read, and in a name-keyed map handed to setIndicesMap
         * for lookups by name.
         */
        CurrentConditionResponseColumnInfo(String path, Table table) {
            // The initial capacity is the number of model fields; HashMap rounds 17 up to 32
            // buckets with a resize threshold of 24, so all 17 entries fit without rehashing.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(17);
            this.observationTimeIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "observationTime");
            indicesMap.put("observationTime", this.observationTimeIndex);

            this.tempCIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "tempC");
            indicesMap.put("tempC", this.tempCIndex);

            this.tempFIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "tempF");
            indicesMap.put("tempF", this.tempFIndex);

            this.weatherCodeIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "weatherCode");
            indicesMap.put("weatherCode", this.weatherCodeIndex);

            // The two link-list columns are resolved exactly like the string columns. Their
            // positions are what getLinkList and nativeGetLinkView receive later on.
            this.weatherIconUrlIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "weatherIconUrl");
            indicesMap.put("weatherIconUrl", this.weatherIconUrlIndex);

            this.weatherDescIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "weatherDesc");
            indicesMap.put("weatherDesc", this.weatherDescIndex);

            this.windspeedMilesIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "windspeedMiles");
            indicesMap.put("windspeedMiles", this.windspeedMilesIndex);

            this.windspeedKmphIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "windspeedKmph");
            indicesMap.put("windspeedKmph", this.windspeedKmphIndex);

            this.winddirDegreeIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "winddirDegree");
            indicesMap.put("winddirDegree", this.winddirDegreeIndex);

            this.winddir16PointIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "winddir16Point");
            indicesMap.put("winddir16Point", this.winddir16PointIndex);

            this.precipMMIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "precipMM");
            indicesMap.put("precipMM", this.precipMMIndex);

            this.humidityIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "humidity");
            indicesMap.put("humidity", this.humidityIndex);

            this.visibilityIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "visibility");
            indicesMap.put("visibility", this.visibilityIndex);

            this.pressureIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "pressure");
            indicesMap.put("pressure", this.pressureIndex);

            this.cloudcoverIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "cloudcover");
            indicesMap.put("cloudcover", this.cloudcoverIndex);

            this.feelsLikeCIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "feelsLikeC");
            indicesMap.put("feelsLikeC", this.feelsLikeCIndex);

            this.feelsLikeFIndex = getValidColumnIndex(path, table, "CurrentConditionResponse", "feelsLikeF");
            indicesMap.put("feelsLikeF", this.feelsLikeFIndex);

            // The map mirrors the typed fields one to one. Any field added to the model needs both
            // a typed field and a map entry, or name-based lookups will not find it.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every position with the values of another instance of the same class. The
         * cast throws ClassCastException when other is a different ColumnInfo subclass.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final CurrentConditionResponseColumnInfo otherInfo = (CurrentConditionResponseColumnInfo) other;
            this.observationTimeIndex = otherInfo.observationTimeIndex;
            this.tempCIndex = otherInfo.tempCIndex;
            this.tempFIndex = otherInfo.tempFIndex;
            this.weatherCodeIndex = otherInfo.weatherCodeIndex;
            this.weatherIconUrlIndex = otherInfo.weatherIconUrlIndex;
            this.weatherDescIndex = otherInfo.weatherDescIndex;
            this.windspeedMilesIndex = otherInfo.windspeedMilesIndex;
            this.windspeedKmphIndex = otherInfo.windspeedKmphIndex;
            this.winddirDegreeIndex = otherInfo.winddirDegreeIndex;
            this.winddir16PointIndex = otherInfo.winddir16PointIndex;
            this.precipMMIndex = otherInfo.precipMMIndex;
            this.humidityIndex = otherInfo.humidityIndex;
            this.visibilityIndex = otherInfo.visibilityIndex;
            this.pressureIndex = otherInfo.pressureIndex;
            this.cloudcoverIndex = otherInfo.cloudcoverIndex;
            this.feelsLikeCIndex = otherInfo.feelsLikeCIndex;
            this.feelsLikeFIndex = otherInfo.feelsLikeFIndex;

            // The map is replaced along with the typed fields, so the name-based and typed views
            // stay in step. Leaving out any of the 17 assignments above would leave that field at
            // its old position while the map already reflects other.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the result of the parent clone to this subclass so callers get the typed index
         * fields without a cast of their own.
         */
        @Override
        public final CurrentConditionResponseColumnInfo clone() {
            return (CurrentConditionResponseColumnInfo) super.clone();
        }

    }
    /**
     * Column positions used by every accessor. They are assigned only in injectObjectContext, so
     * that method must have run before any realmGet$ or realmSet$ call touches the row.
     */
    private CurrentConditionResponseColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded-field names for this
     * instance. It stays null until injectObjectContext runs, which is why each accessor tests it
     * first.
     */
    private ProxyState<CurrentConditionResponse> proxyState;
    /**
     * Lazily built wrapper around the weatherIconUrl link list, reused by later calls so that
     * every caller works through the same RealmList instance.
     */
    private RealmList<WeatherIconUrlResponse> weatherIconUrlRealmList;
    /**
     * Lazily built wrapper around the weatherDesc link list, cached for the same reason as the
     * weatherIconUrl wrapper.
     */
    private RealmList<WeatherDescResponse> weatherDescRealmList;
    /**
     * Field names in the same order as the table columns created by initTable and the properties
     * added by createRealmObjectSchema. The list is wrapped unmodifiable, so getFieldNames hands
     * out a view that callers cannot change.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("observationTime");
        fieldNames.add("tempC");
        fieldNames.add("tempF");
        fieldNames.add("weatherCode");
        fieldNames.add("weatherIconUrl");
        fieldNames.add("weatherDesc");
        fieldNames.add("windspeedMiles");
        fieldNames.add("windspeedKmph");
        fieldNames.add("winddirDegree");
        fieldNames.add("winddir16Point");
        fieldNames.add("precipMM");
        fieldNames.add("humidity");
        fieldNames.add("visibility");
        fieldNames.add("pressure");
        fieldNames.add("cloudcover");
        fieldNames.add("feelsLikeC");
        fieldNames.add("feelsLikeF");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The model's constructor runs before this body and may already call an accessor, and that
     * call injects the context. The null check prevents a second injection, which would replace
     * the ProxyState created earlier. Marking construction finished switches every realmSet$ from
     * the default-value branch to the ordinary row-write branch, so only calls made from inside
     * the model's constructor ever take the construction branch.
     */
    CurrentConditionResponseRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the object context from BaseRealm.objectContext, so it yields a usable row only while
     * BaseRealm has a context set up for the object being created. It builds a new ProxyState and
     * copies in the Realm, the row, the default-value flag and the excluded field names that the
     * setters consult during construction.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for CurrentConditionResponse. A context
        // holding another ColumnInfo subclass throws ClassCastException here.
        this.columnInfo = (CurrentConditionResponseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CurrentConditionResponse>(CurrentConditionResponse.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the exclude list are read only by setters running before
        // setConstructionFinished. After construction they no longer affect any write.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Confirms the owning Realm can still be used, then reads the string cell of this row. A null
     * cell comes back as Java null because the column is nullable. The value is read fresh on
     * every call; string fields, unlike the two lists, are never cached on the proxy.
     */
    @SuppressWarnings("cast")
    public String realmGet$observationTime() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // The validity check comes before the row access, so a closed Realm is reported here
        // rather than when the native row is read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.observationTimeIndex);
    }

    /**
     * Writes in two modes. During construction the write goes through Table with a trailing true
     * flag, or is dropped when the context does not accept default values. After construction it
     * goes through the Row once the Realm has been checked.
     */
    public void realmSet$observationTime(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // True only while the model's constructor is still running, before the proxy constructor
        // calls setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept defaults, any value assigned by the model's
            // constructor is ignored. copy creates its objects that way, so their rows receive
            // only the values copied from the source object.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is used here only for its table and row index, because the flagged write is
            // a Table call; the Row setters below take no such flag.
            final Row row = proxyState.getRow$realm();
            // Null is stored as a null cell, not as an empty string. That relies on the column
            // being nullable, which initTable creates and validateTable insists on.
            if (value == null) {
                row.getTable().setNull(columnInfo.observationTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.observationTimeIndex, row.getIndex(), value, true);
        } else {
            // Outside construction the Realm is checked first, so a write through an unusable
            // Realm is reported before the row is touched.
            proxyState.getRealm$realm().checkIfValid();
            // An empty string and null stay distinct: "" is stored as a string, while null clears
            // the cell.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.observationTimeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.observationTimeIndex, value);
        }
    }

    /**
     * Same read path as observationTime against tempCIndex. The cell holds text, so no numeric
     * parsing or rounding happens; callers needing a number must parse it themselves and handle
     * null.
     */
    @SuppressWarnings("cast")
    public String realmGet$tempC() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tempCIndex);
    }

    /**
     * Follows the two-mode write. A value such as "21" is stored verbatim, and null produces a
     * null cell rather than "null".
     */
    public void realmSet$tempC(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tempCIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tempCIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tempCIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.tempCIndex, value);
        }
    }

    /**
     * Reads tempFIndex independently of tempC. Nothing in this proxy derives one of these columns
     * from the other, so the two values can disagree.
     */
    @SuppressWarnings("cast")
    public String realmGet$tempF() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tempFIndex);
    }

    /**
     * Setting this field leaves tempC untouched. Each setter writes exactly one column.
     */
    public void realmSet$tempF(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tempFIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tempFIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tempFIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.tempFIndex, value);
        }
    }

    /**
     * The cell is compared as text wherever it is used, so "113" and " 113" are different stored
     * values; no trimming happens on read.
     */
    @SuppressWarnings("cast")
    public String realmGet$weatherCode() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weatherCodeIndex);
    }

    /**
     * Called with null by createOrUpdateUsingJsonObject when the JSON value is null, and by copy
     * with whatever the source object returns.
     */
    public void realmSet$weatherCode(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weatherCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.weatherCodeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.weatherCodeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.weatherCodeIndex, value);
        }
    }

    /**
     * Returns one cached RealmList per proxy. The first call wraps this row's link list at
     * weatherIconUrlIndex; later calls return that same wrapper, so changes made through any
     * reference act on the same links.
     */
    public RealmList<WeatherIconUrlResponse> realmGet$weatherIconUrl() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // The validity check runs even when a cached wrapper exists, so a closed Realm is reported
        // before an old wrapper is handed out.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (weatherIconUrlRealmList != null) {
            return weatherIconUrlRealmList;
        } else {
            // getLinkList yields the native link view for this row; the RealmList built from it
            // reads elements from that view instead of holding copies.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.weatherIconUrlIndex);
            weatherIconUrlRealmList = new RealmList<WeatherIconUrlResponse>(WeatherIconUrlResponse.class, linkView, proxyState.getRealm$realm());
            return weatherIconUrlRealmList;
        }
    }

    /**
     * Replaces the whole weatherIconUrl link list. During construction it may first turn an
     * unmanaged list into one holding managed objects. In either mode it then clears the existing
     * links and relinks each element by its row index.
     */
    public void realmSet$weatherIconUrl(RealmList<WeatherIconUrlResponse> value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // During construction, a context that rejects defaults drops the list as well, just as the
        // string setters do.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded names are fields the creator fills in itself. createOrUpdateUsingJsonObject
            // excludes weatherIconUrl whenever the JSON carries that key, so a list assigned by
            // the model's constructor is not written first and then replaced.
            if (proxyState.getExcludeFields$realm().contains("weatherIconUrl")) {
                return;
            }
            // An unmanaged list is rebuilt: null entries and already managed entries are kept as
            // they are, and each unmanaged entry is replaced by the managed object copyToRealm
            // returns. Example: [managed A, unmanaged B] becomes [A, managed copy of B]. The cast
            // requires the owning Realm to be a Realm instance.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<WeatherIconUrlResponse> original = value;
                // A new list is built so that the caller's original list and its unmanaged objects
                // are left as they were.
                value = new RealmList<WeatherIconUrlResponse>();
                for (WeatherIconUrlResponse item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both modes continue here, so a list prepared during construction also goes through the
        // membership checks below.
        proxyState.getRealm$realm().checkIfValid();
        // The link view is fetched fresh rather than through the cached wrapper. The cached
        // RealmList still sees the result because it reads the same link list.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.weatherIconUrlIndex);
        // Links are cleared before the elements are checked. If an element is rejected, the old
        // links are already gone and only the elements before it remain linked.
        links.clear();
        // A null value leaves the link list empty.
        if (value == null) {
            return;
        }
        // Elements are linked in iteration order, and a duplicate element adds a second link to
        // the same row.
        for (RealmModel linkedObject : value) {
            // Only managed, still-valid objects have a row index that can be linked, so any other
            // element is rejected with IllegalArgumentException.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The Realms are compared by instance, so an element managed by another open instance
            // of the same file is also rejected.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target row index is stored; the element's Java object is not kept by the
            // link list.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same caching rule as weatherIconUrl: one wrapper per proxy, created on first use around the
     * link list at weatherDescIndex.
     */
    public RealmList<WeatherDescResponse> realmGet$weatherDesc() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (weatherDescRealmList != null) {
            return weatherDescRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.weatherDescIndex);
            weatherDescRealmList = new RealmList<WeatherDescResponse>(WeatherDescResponse.class, linkView, proxyState.getRealm$realm());
            return weatherDescRealmList;
        }
    }

    /**
     * Same replace-all behaviour as the weatherIconUrl setter, applied to the weatherDesc column
     * and WeatherDescResponse elements.
     */
    public void realmSet$weatherDesc(RealmList<WeatherDescResponse> value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // weatherDesc is excluded when the JSON object being imported carries that key, so a
            // list assigned by the constructor does not reach the row first.
            if (proxyState.getExcludeFields$realm().contains("weatherDesc")) {
                return;
            }
            // Unmanaged WeatherDescResponse entries are copied into the Realm one by one. Managed
            // and null entries are passed through, and the element order is kept.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<WeatherDescResponse> original = value;
                value = new RealmList<WeatherDescResponse>();
                for (WeatherDescResponse item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The clear and the per-element checks below follow the same rules as for weatherIconUrl,
        // including losing the old links when an element is rejected.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.weatherDescIndex);
        // Clearing first means the resulting list holds exactly the supplied elements, never a
        // merge with the old ones.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Plain string read; any number format inside the text is whatever the writer stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$windspeedMiles() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.windspeedMilesIndex);
    }

    /**
     * Calls made after construction, such as those from copy and createOrUpdateUsingJsonObject,
     * take the Row branch here. insert and insertOrUpdate bypass this setter and write through
     * native Table calls.
     */
    public void realmSet$windspeedMiles(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.windspeedMilesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.windspeedMilesIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.windspeedMilesIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.windspeedMilesIndex, value);
        }
    }

    /**
     * Reads its own column only; no value is derived from windspeedMiles.
     */
    @SuppressWarnings("cast")
    public String realmGet$windspeedKmph() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.windspeedKmphIndex);
    }

    /**
     * Follows the two-mode write; while defaults are rejected during construction, a value
     * assigned by the model's constructor never reaches the cell.
     */
    public void realmSet$windspeedKmph(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.windspeedKmphIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.windspeedKmphIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.windspeedKmphIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.windspeedKmphIndex, value);
        }
    }

    /**
     * Returns text, so ordering or comparing these values as strings differs from numeric order:
     * "90" sorts after "180".
     */
    @SuppressWarnings("cast")
    public String realmGet$winddirDegree() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.winddirDegreeIndex);
    }

    /**
     * A value written during construction carries the default flag set by the trailing true; later
     * writes carry no flag.
     */
    public void realmSet$winddirDegree(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.winddirDegreeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.winddirDegreeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.winddirDegreeIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.winddirDegreeIndex, value);
        }
    }

    /**
     * Returned as stored; toString prints it unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$winddir16Point() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.winddir16PointIndex);
    }

    /**
     * A null here clears the cell, which toString then prints as the word null.
     */
    public void realmSet$winddir16Point(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.winddir16PointIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.winddir16PointIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.winddir16PointIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.winddir16PointIndex, value);
        }
    }

    /**
     * Read on demand from the row; copy and createDetachedCopy both call it once per copied
     * object.
     */
    @SuppressWarnings("cast")
    public String realmGet$precipMM() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.precipMMIndex);
    }

    /**
     * createUsingJsonStream fills this field on an unmanaged object first, and copyToRealm then
     * writes it to the row.
     */
    public void realmSet$precipMM(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.precipMMIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.precipMMIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.precipMMIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.precipMMIndex, value);
        }
    }

    /**
     * Returns null when the JSON import saw a null value for this key, and keeps the constructor's
     * value when the key was absent.
     */
    @SuppressWarnings("cast")
    public String realmGet$humidity() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.humidityIndex);
    }

    /**
     * The null branch and the string branch each return after one write, so exactly one cell is
     * changed per call.
     */
    public void realmSet$humidity(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.humidityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.humidityIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.humidityIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.humidityIndex, value);
        }
    }

    /**
     * Reads the cell at visibilityIndex; the index came from the name-based lookup in the column
     * info, not from the field's order.
     */
    @SuppressWarnings("cast")
    public String realmGet$visibility() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.visibilityIndex);
    }

    /**
     * Like every string setter here, it does not validate the content; any string, including an
     * empty one, is accepted.
     */
    public void realmSet$visibility(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.visibilityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.visibilityIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.visibilityIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.visibilityIndex, value);
        }
    }

    /**
     * Nullable text read; callers must handle null as well as text that does not parse.
     */
    @SuppressWarnings("cast")
    public String realmGet$pressure() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pressureIndex);
    }

    /**
     * The outcome is the same for each caller after construction: the checked Realm, then a direct
     * Row write.
     */
    public void realmSet$pressure(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pressureIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pressureIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pressureIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.pressureIndex, value);
        }
    }

    /**
     * Read path identical to the other strings; the value is re-read on every call.
     */
    @SuppressWarnings("cast")
    public String realmGet$cloudcover() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cloudcoverIndex);
    }

    /**
     * During construction the write goes through the table with the default flag; afterwards it
     * goes through the row.
     */
    public void realmSet$cloudcover(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cloudcoverIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cloudcoverIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.cloudcoverIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.cloudcoverIndex, value);
        }
    }

    /**
     * Stored independently of feelsLikeF; nothing here converts one into the other.
     */
    @SuppressWarnings("cast")
    public String realmGet$feelsLikeC() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.feelsLikeCIndex);
    }

    /**
     * Writes only feelsLikeCIndex; feelsLikeF is left as it was.
     */
    public void realmSet$feelsLikeC(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.feelsLikeCIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.feelsLikeCIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.feelsLikeCIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.feelsLikeCIndex, value);
        }
    }

    /**
     * Last string field in column order; toString prints it just before the closing bracket.
     */
    @SuppressWarnings("cast")
    public String realmGet$feelsLikeF() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.feelsLikeFIndex);
    }

    /**
     * Same two-mode write as the other fifteen string setters, applied to feelsLikeFIndex.
     */
    public void realmSet$feelsLikeF(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.feelsLikeFIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.feelsLikeFIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.feelsLikeFIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.feelsLikeFIndex, value);
        }
    }

    /**
     * Registers the model in a RealmSchema if it is missing and returns the schema entry in either
     * case. The link targets must exist before the LIST properties are added, because
     * realmSchema.get supplies the target class, so missing WeatherIconUrlResponse and
     * WeatherDescResponse entries are created on demand through their own proxies.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("CurrentConditionResponse")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("CurrentConditionResponse");
            // Properties are added in FIELD_NAMES order, which is also the column order initTable
            // uses.
            realmObjectSchema.add(new Property("observationTime", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("tempC", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("tempF", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("weatherCode", RealmFieldType.STRING, false, false, false));
            // Creating the target here lets a caller register CurrentConditionResponse on its own
            // and still end up with both referenced classes in the schema.
            if (!realmSchema.contains("WeatherIconUrlResponse")) {
                WeatherIconUrlResponseRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // realmSchema.get is called only after the contains check, so the LIST property always
            // receives an existing target class.
            realmObjectSchema.add(new Property("weatherIconUrl", RealmFieldType.LIST, realmSchema.get("WeatherIconUrlResponse")));
            if (!realmSchema.contains("WeatherDescResponse")) {
                WeatherDescResponseRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("weatherDesc", RealmFieldType.LIST, realmSchema.get("WeatherDescResponse")));
            realmObjectSchema.add(new Property("windspeedMiles", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("windspeedKmph", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("winddirDegree", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("winddir16Point", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("precipMM", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("humidity", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("visibility", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("pressure", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("cloudcover", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("feelsLikeC", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("feelsLikeF", RealmFieldType.STRING, false, false, false));
            // Only a freshly created entry reaches this return; the existing-entry path below
            // skips property creation entirely.
            return realmObjectSchema;
        }
        // An existing entry is returned without comparing its properties; mismatches in a stored
        // file are detected by validateTable.
        return realmSchema.get("CurrentConditionResponse");
    }

    /**
     * Creates the backing table with all 17 columns when the shared Realm lacks it, and otherwise
     * returns the existing table unchanged. The link-target tables are created first when they are
     * missing, since addColumnLink needs the target Table object.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_CurrentConditionResponse")) {
            Table table = sharedRealm.getTable("class_CurrentConditionResponse");
            // The trailing true makes each string column nullable, which the null writes in the
            // setters and the insert helpers depend on and which validateTable requires.
            table.addColumn(RealmFieldType.STRING, "observationTime", true);
            table.addColumn(RealmFieldType.STRING, "tempC", true);
            table.addColumn(RealmFieldType.STRING, "tempF", true);
            table.addColumn(RealmFieldType.STRING, "weatherCode", true);
            // The target table is initialised through its own proxy so that it gets its full set
            // of columns before being linked to.
            if (!sharedRealm.hasTable("class_WeatherIconUrlResponse")) {
                WeatherIconUrlResponseRealmProxy.initTable(sharedRealm);
            }
            // getTable is called after the hasTable check, so it returns either the table just
            // created above or the one already present.
            table.addColumnLink(RealmFieldType.LIST, "weatherIconUrl", sharedRealm.getTable("class_WeatherIconUrlResponse"));
            if (!sharedRealm.hasTable("class_WeatherDescResponse")) {
                WeatherDescResponseRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "weatherDesc", sharedRealm.getTable("class_WeatherDescResponse"));
            table.addColumn(RealmFieldType.STRING, "windspeedMiles", true);
            table.addColumn(RealmFieldType.STRING, "windspeedKmph", true);
            table.addColumn(RealmFieldType.STRING, "winddirDegree", true);
            table.addColumn(RealmFieldType.STRING, "winddir16Point", true);
            table.addColumn(RealmFieldType.STRING, "precipMM", true);
            table.addColumn(RealmFieldType.STRING, "humidity", true);
            table.addColumn(RealmFieldType.STRING, "visibility", true);
            table.addColumn(RealmFieldType.STRING, "pressure", true);
            table.addColumn(RealmFieldType.STRING, "cloudcover", true);
            table.addColumn(RealmFieldType.STRING, "feelsLikeC", true);
            table.addColumn(RealmFieldType.STRING, "feelsLikeF", true);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as is; no columns are added or checked on this path.
        return sharedRealm.getTable("class_CurrentConditionResponse");
    }

    /**
     * Checks an existing table against this model and returns the resolved column positions. It
     * throws RealmMigrationNeededException at the first mismatch: a missing table, too few
     * columns, unexpected extra columns, a missing field, a wrong type, a string column that is
     * not nullable, or a link list whose target does not match the expected class.
     */
    public static CurrentConditionResponseColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Without the table, nothing else can be checked, so its absence fails before the column
        // count is read.
        if (!sharedRealm.hasTable("class_CurrentConditionResponse")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CurrentConditionResponse' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_CurrentConditionResponse");
        // The column count is checked before any name. Example: 16 columns always throws; 18
        // columns throws unless allowExtraColumns is true, in which case it only logs "expected 17
        // but was 18" at debug level and validation continues with the named checks.
        final long columnCount = table.getColumnCount();
        if (columnCount != 17) {
            if (columnCount < 17) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 17 but was " + columnCount);
            }
            // Extra columns are tolerated only on request; the 17 expected fields must still be
            // found by name below.
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 17 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 17 but was " + columnCount);
            }
        }
        // A name-to-type map of every actual column, so each expected field below is found by name
        // whatever its position, including when extra columns sit between them.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and link-target tests need its
        // positions; its own name lookups therefore run before the messages below can be reached.
        final CurrentConditionResponseColumnInfo columnInfo = new CurrentConditionResponseColumnInfo(sharedRealm.getPath(), table);

        // Each string field goes through three checks in a fixed order: present, of type STRING,
        // and nullable. The first failure throws, so at most one problem is reported per call.
        if (!columnTypes.containsKey("observationTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'observationTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("observationTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'observationTime' in existing Realm file.");
        }
        // A string column that is not nullable fails, since the setters and insert helpers of this
        // model write null cells.
        if (!table.isColumnNullable(columnInfo.observationTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'observationTime' is required. Either set @Required to field 'observationTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tempC")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tempC' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempC") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'tempC' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempCIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tempC' is required. Either set @Required to field 'tempC' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tempF")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tempF' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempF") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'tempF' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempFIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tempF' is required. Either set @Required to field 'tempF' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("weatherCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weatherCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("weatherCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'weatherCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.weatherCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'weatherCode' is required. Either set @Required to field 'weatherCode' or migrate using RealmObjectSchema.setNullable().");
        }
        // Link fields get a different set of checks: the column must exist and be of type LIST,
        // the target class table must exist, and the column's actual link target must have the
        // same schema as that table.
        if (!columnTypes.containsKey("weatherIconUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weatherIconUrl'");
        }
        if (columnTypes.get("weatherIconUrl") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'WeatherIconUrlResponse' for field 'weatherIconUrl'");
        }
        // The target table is looked up by its class_ prefixed name, the same naming initTable
        // uses.
        if (!sharedRealm.hasTable("class_WeatherIconUrlResponse")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_WeatherIconUrlResponse' for field 'weatherIconUrl'");
        }
        Table table_3 = sharedRealm.getTable("class_WeatherIconUrlResponse");
        // hasSameSchema compares the column's real target with the expected class table, so a list
        // column pointing to some other class fails here even though its type is LIST.
        if (!table.getLinkTarget(columnInfo.weatherIconUrlIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'weatherIconUrl': '" + table.getLinkTarget(columnInfo.weatherIconUrlIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("weatherDesc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weatherDesc'");
        }
        if (columnTypes.get("weatherDesc") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'WeatherDescResponse' for field 'weatherDesc'");
        }
        if (!sharedRealm.hasTable("class_WeatherDescResponse")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_WeatherDescResponse' for field 'weatherDesc'");
        }
        Table table_4 = sharedRealm.getTable("class_WeatherDescResponse");
        if (!table.getLinkTarget(columnInfo.weatherDescIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'weatherDesc': '" + table.getLinkTarget(columnInfo.weatherDescIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        // The remaining string fields repeat the presence, type and nullability checks, in
        // FIELD_NAMES order.
        if (!columnTypes.containsKey("windspeedMiles")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'windspeedMiles' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("windspeedMiles") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'windspeedMiles' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.windspeedMilesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'windspeedMiles' is required. Either set @Required to field 'windspeedMiles' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("windspeedKmph")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'windspeedKmph' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("windspeedKmph") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'windspeedKmph' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.windspeedKmphIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'windspeedKmph' is required. Either set @Required to field 'windspeedKmph' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("winddirDegree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'winddirDegree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("winddirDegree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'winddirDegree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.winddirDegreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'winddirDegree' is required. Either set @Required to field 'winddirDegree' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("winddir16Point")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'winddir16Point' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("winddir16Point") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'winddir16Point' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.winddir16PointIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'winddir16Point' is required. Either set @Required to field 'winddir16Point' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("precipMM")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'precipMM' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("precipMM") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'precipMM' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.precipMMIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'precipMM' is required. Either set @Required to field 'precipMM' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("humidity")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'humidity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("humidity") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'humidity' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.humidityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'humidity' is required. Either set @Required to field 'humidity' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("visibility")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'visibility' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visibility") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'visibility' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.visibilityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'visibility' is required. Either set @Required to field 'visibility' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pressure")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pressure' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pressure") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pressure' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pressureIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pressure' is required. Either set @Required to field 'pressure' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cloudcover")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cloudcover' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cloudcover") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cloudcover' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cloudcoverIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cloudcover' is required. Either set @Required to field 'cloudcover' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("feelsLikeC")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'feelsLikeC' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("feelsLikeC") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'feelsLikeC' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.feelsLikeCIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'feelsLikeC' is required. Either set @Required to field 'feelsLikeC' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("feelsLikeF")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'feelsLikeF' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("feelsLikeF") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'feelsLikeF' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.feelsLikeFIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'feelsLikeF' is required. Either set @Required to field 'feelsLikeF' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed; the returned positions are the ones the
        // accessors will use for this file.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row and fills it from a JSONObject. Keys absent from the JSON leave
     * their fields as the construction step left them, a JSON null sets the field to null, and any
     * other value is read with getString. The update flag is used only for the child objects built
     * for the two lists.
     */
    @SuppressWarnings("cast")
    public static CurrentConditionResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Lists present in the JSON are excluded from construction-time writes, so the list
        // setters return early for them. Example: {"tempC":"21","weatherDesc":[{},{}]} gives
        // excludeFields = [weatherDesc], and weatherIconUrl is not excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("weatherIconUrl")) {
            excludeFields.add("weatherIconUrl");
        }
        if (json.has("weatherDesc")) {
            excludeFields.add("weatherDesc");
        }
        // The row exists before any key is read, so a JSONException thrown further down propagates
        // after the row was created and some of its fields were set.
        CurrentConditionResponse obj = realm.createObjectInternal(CurrentConditionResponse.class, true, excludeFields);
        // has and isNull are checked separately, so an absent key and a key with a JSON null lead
        // to different outcomes: untouched versus null.
        if (json.has("observationTime")) {
            // isNull maps a JSON null to a null cell through the setter's null branch.
            if (json.isNull("observationTime")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$observationTime(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$observationTime((String) json.getString("observationTime"));
            }
        }
        if (json.has("tempC")) {
            if (json.isNull("tempC")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$tempC(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$tempC((String) json.getString("tempC"));
            }
        }
        if (json.has("tempF")) {
            if (json.isNull("tempF")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$tempF(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$tempF((String) json.getString("tempF"));
            }
        }
        if (json.has("weatherCode")) {
            if (json.isNull("weatherCode")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherCode(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherCode((String) json.getString("weatherCode"));
            }
        }
        // A non-null list is cleared first and then rebuilt in array order, each element made by
        // the child proxy's own JSON method. Example: an array of two objects produces a list of
        // size 2.
        if (json.has("weatherIconUrl")) {
            // A JSON null empties the link list, because the setter clears the links and returns
            // when given null.
            if (json.isNull("weatherIconUrl")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherIconUrl(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmGet$weatherIconUrl().clear();
                // getJSONArray throws JSONException when the value is not an array, for example a
                // single object or a string.
                JSONArray array = json.getJSONArray("weatherIconUrl");
                for (int i = 0; i < array.length(); i++) {
                    // Each entry must itself be a JSON object; getJSONObject throws JSONException
                    // for a number or string entry.
                    JSONObject item = array.getJSONObject(i);
                    // The same update flag goes to each child, which creates or updates that
                    // element's row before it is appended here.
                    WeatherIconUrlResponse weatherIconUrlObj = WeatherIconUrlResponseRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmGet$weatherIconUrl().add(weatherIconUrlObj);
                }
            }
        }
        // weatherDesc follows the same clear-then-append steps, with WeatherDescResponse children.
        if (json.has("weatherDesc")) {
            if (json.isNull("weatherDesc")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherDesc(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmGet$weatherDesc().clear();
                JSONArray array = json.getJSONArray("weatherDesc");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    WeatherDescResponse weatherDescObj = WeatherDescResponseRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmGet$weatherDesc().add(weatherDescObj);
                }
            }
        }
        // The remaining string keys follow the absent, null or value pattern of the first four.
        if (json.has("windspeedMiles")) {
            if (json.isNull("windspeedMiles")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$windspeedMiles(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$windspeedMiles((String) json.getString("windspeedMiles"));
            }
        }
        if (json.has("windspeedKmph")) {
            if (json.isNull("windspeedKmph")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$windspeedKmph(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$windspeedKmph((String) json.getString("windspeedKmph"));
            }
        }
        if (json.has("winddirDegree")) {
            if (json.isNull("winddirDegree")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$winddirDegree(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$winddirDegree((String) json.getString("winddirDegree"));
            }
        }
        if (json.has("winddir16Point")) {
            if (json.isNull("winddir16Point")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$winddir16Point(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$winddir16Point((String) json.getString("winddir16Point"));
            }
        }
        if (json.has("precipMM")) {
            if (json.isNull("precipMM")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$precipMM(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$precipMM((String) json.getString("precipMM"));
            }
        }
        if (json.has("humidity")) {
            if (json.isNull("humidity")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$humidity(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$humidity((String) json.getString("humidity"));
            }
        }
        if (json.has("visibility")) {
            if (json.isNull("visibility")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$visibility(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$visibility((String) json.getString("visibility"));
            }
        }
        if (json.has("pressure")) {
            if (json.isNull("pressure")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$pressure(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$pressure((String) json.getString("pressure"));
            }
        }
        if (json.has("cloudcover")) {
            if (json.isNull("cloudcover")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$cloudcover(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$cloudcover((String) json.getString("cloudcover"));
            }
        }
        if (json.has("feelsLikeC")) {
            if (json.isNull("feelsLikeC")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$feelsLikeC(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$feelsLikeC((String) json.getString("feelsLikeC"));
            }
        }
        if (json.has("feelsLikeF")) {
            if (json.isNull("feelsLikeF")) {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$feelsLikeF(null);
            } else {
                ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$feelsLikeF((String) json.getString("feelsLikeF"));
            }
        }
        // The object returned is the managed proxy created at the start, with its lists already
        // linked.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged CurrentConditionResponse and copies
     * it into the Realm at the end through copyToRealm. Unknown keys are skipped with their
     * values, and a repeated key overwrites the value set for it earlier.
     */
    @SuppressWarnings("cast")
    public static CurrentConditionResponse createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance collects the values while the stream is read; the managed row is
        // created only by the final copyToRealm.
        CurrentConditionResponse obj = new CurrentConditionResponse();
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        // The loop ends at the object's closing brace, consuming one name and its value per pass.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("observationTime")) {
                // A null token still has to be consumed, which skipValue does before the field is
                // set to null; otherwise the next nextName call would meet the null value.
                if (reader.peek() == JsonToken.NULL) {
                    // After the skip the reader sits at the next name or the end of the object, so
                    // the loop continues normally.
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$observationTime(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$observationTime((String) reader.nextString());
                }
            } else if (name.equals("tempC")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$tempC(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$tempC((String) reader.nextString());
                }
            } else if (name.equals("tempF")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$tempF(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$tempF((String) reader.nextString());
                }
            } else if (name.equals("weatherCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherCode(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherCode((String) reader.nextString());
                }
            } else if (name.equals("weatherIconUrl")) {
                // A null list value leaves the field null on the unmanaged object; copyToRealm
                // later decides what that means for the row.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherIconUrl(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherIconUrl(new RealmList<WeatherIconUrlResponse>());
                    // A fresh unmanaged list has already been installed above so the appends have
                    // a list to go into; the array brackets are consumed around the element loop.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read by the child proxy directly from the same reader,
                        // and each call must consume exactly one array element for hasNext to
                        // advance correctly.
                        WeatherIconUrlResponse item = WeatherIconUrlResponseRealmProxy.createUsingJsonStream(realm, reader);
                        ((CurrentConditionResponseRealmProxyInterface) obj).realmGet$weatherIconUrl().add(item);
                    }
                    // endArray requires every element to have been consumed, which the hasNext
                    // loop ensures.
                    reader.endArray();
                }
            } else if (name.equals("weatherDesc")) {
                // weatherDesc uses the same null handling and array loop, with WeatherDescResponse
                // elements.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherDesc(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$weatherDesc(new RealmList<WeatherDescResponse>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        WeatherDescResponse item = WeatherDescResponseRealmProxy.createUsingJsonStream(realm, reader);
                        ((CurrentConditionResponseRealmProxyInterface) obj).realmGet$weatherDesc().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("windspeedMiles")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$windspeedMiles(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$windspeedMiles((String) reader.nextString());
                }
            } else if (name.equals("windspeedKmph")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$windspeedKmph(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$windspeedKmph((String) reader.nextString());
                }
            } else if (name.equals("winddirDegree")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$winddirDegree(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$winddirDegree((String) reader.nextString());
                }
            } else if (name.equals("winddir16Point")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$winddir16Point(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$winddir16Point((String) reader.nextString());
                }
            } else if (name.equals("precipMM")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$precipMM(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$precipMM((String) reader.nextString());
                }
            } else if (name.equals("humidity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$humidity(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$humidity((String) reader.nextString());
                }
            } else if (name.equals("visibility")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$visibility(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$visibility((String) reader.nextString());
                }
            } else if (name.equals("pressure")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$pressure(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$pressure((String) reader.nextString());
                }
            } else if (name.equals("cloudcover")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$cloudcover(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$cloudcover((String) reader.nextString());
                }
            } else if (name.equals("feelsLikeC")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$feelsLikeC(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$feelsLikeC((String) reader.nextString());
                }
            } else if (name.equals("feelsLikeF")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$feelsLikeF(null);
                } else {
                    ((CurrentConditionResponseRealmProxyInterface) obj).realmSet$feelsLikeF((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped along with their whole value, whether it is a scalar,
                // an array or a nested object.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace; the reader is then positioned after this object.
        reader.endObject();
        // copyToRealm returns the managed counterpart, which is what callers receive; obj itself
        // stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed CurrentConditionResponse for object in realm. That is the same instance
     * when it already belongs to a Realm with the same path, the cached copy when this operation
     * has already copied it, and a new copy made by copy otherwise.
     */
    public static CurrentConditionResponse copyOrUpdate(Realm realm, CurrentConditionResponse object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies that have a Realm attached take the early checks; unmanaged objects go
        // straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            // Objects managed on another thread are rejected before the path comparison, so a
            // same-file object from another thread also throws IllegalArgumentException.
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A same-path object is returned as is instead of being duplicated. An object managed
            // by a different file falls through and is copied like an unmanaged one.
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for one copy operation, so an
        // object reached twice, for example through both lists of different parents, is copied
        // once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CurrentConditionResponse) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies every field from newObject into it, recursing into both lists
     * through the child proxies' copyOrUpdate. The update flag is only forwarded to those
     * children.
     */
    public static CurrentConditionResponse copy(Realm realm, CurrentConditionResponse newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A cache hit returns the earlier copy, so repeated references inside one graph end up as
        // links to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CurrentConditionResponse) cachedRealmObject;
        } else {
            // Passing false for the default-value flag means values assigned by the model's
            // constructor are ignored during creation, so the row only receives what is copied
            // below. The empty list excludes no fields.
            CurrentConditionResponse realmObject = realm.createObjectInternal(CurrentConditionResponse.class, false, Collections.<String>emptyList());
            // The cache entry is added before any list is copied, so a child that leads back to
            // newObject resolves to this row instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$observationTime(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$observationTime());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$tempC(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$tempC());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$tempF(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$tempF());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$weatherCode(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$weatherCode());
            // A null source list leaves the new row's list empty; a non-null one is copied element
            // by element in its original order.
            RealmList<WeatherIconUrlResponse> weatherIconUrlList = ((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$weatherIconUrl();
            if (weatherIconUrlList != null) {
                // The managed list of the new row starts empty, so the appends below produce
                // exactly the source elements.
                RealmList<WeatherIconUrlResponse> weatherIconUrlRealmList = ((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$weatherIconUrl();
                for (int i = 0; i < weatherIconUrlList.size(); i++) {
                    WeatherIconUrlResponse weatherIconUrlItem = weatherIconUrlList.get(i);
                    // A cache hit reuses the managed copy made earlier in this operation; a miss
                    // goes through copyOrUpdate, which also returns elements already managed by
                    // this Realm unchanged.
                    WeatherIconUrlResponse cacheweatherIconUrl = (WeatherIconUrlResponse) cache.get(weatherIconUrlItem);
                    if (cacheweatherIconUrl != null) {
                        weatherIconUrlRealmList.add(cacheweatherIconUrl);
                    } else {
                        // The element is fetched again by index for the call; it is the same
                        // element the cache was checked with.
                        weatherIconUrlRealmList.add(WeatherIconUrlResponseRealmProxy.copyOrUpdate(realm, (WeatherIconUrlResponse) weatherIconUrlList.get(i), update, cache));
                    }
                }
            }
            // weatherDesc is copied with the same cache-then-copyOrUpdate rule, using
            // WeatherDescResponse children.
            RealmList<WeatherDescResponse> weatherDescList = ((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$weatherDesc();
            if (weatherDescList != null) {
                RealmList<WeatherDescResponse> weatherDescRealmList = ((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$weatherDesc();
                for (int i = 0; i < weatherDescList.size(); i++) {
                    WeatherDescResponse weatherDescItem = weatherDescList.get(i);
                    WeatherDescResponse cacheweatherDesc = (WeatherDescResponse) cache.get(weatherDescItem);
                    if (cacheweatherDesc != null) {
                        weatherDescRealmList.add(cacheweatherDesc);
                    } else {
                        weatherDescRealmList.add(WeatherDescResponseRealmProxy.copyOrUpdate(realm, (WeatherDescResponse) weatherDescList.get(i), update, cache));
                    }
                }
            }
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$windspeedMiles(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$windspeedMiles());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$windspeedKmph(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$windspeedKmph());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$winddirDegree(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$winddirDegree());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$winddir16Point(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$winddir16Point());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$precipMM(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$precipMM());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$humidity(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$humidity());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$visibility(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$visibility());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$pressure(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$pressure());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$cloudcover(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$cloudcover());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$feelsLikeC(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$feelsLikeC());
            ((CurrentConditionResponseRealmProxyInterface) realmObject).realmSet$feelsLikeF(((CurrentConditionResponseRealmProxyInterface) newObject).realmGet$feelsLikeF());
            // The managed proxy is returned; newObject itself is left untouched.
            return realmObject;
        }
    }

    /**
     * Adds object as a new row using direct native table calls instead of proxy setters, and
     * returns its row index. An object already managed by a Realm with the same path is not
     * inserted again; its existing row index is returned instead.
     */
    public static long insert(Realm realm, CurrentConditionResponse object, Map<RealmModel, Long> cache) {
        // This early return happens before the cache is consulted, so a same-path managed object
        // is never given a cache entry by this method.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are looked up per call here; the batch version
        // below looks them up once for all objects.
        Table table = realm.getTable(CurrentConditionResponse.class);
        long tableNativePtr = table.getNativeTablePointer();
        // The column positions come from the Realm schema, not from a proxy, because object may be
        // unmanaged and have no column info of its own.
        CurrentConditionResponseColumnInfo columnInfo = (CurrentConditionResponseColumnInfo) realm.schema.getColumnInfo(CurrentConditionResponse.class);
        // One empty row is appended. Its index is cached at once, so children that point back to
        // this object, or later references to it, reuse the row instead of inserting another.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$observationTime = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$observationTime();
        // Null strings are not written at all, so the cell keeps the value a freshly appended row
        // starts with.
        if (realmGet$observationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.observationTimeIndex, rowIndex, realmGet$observationTime, false);
        }
        String realmGet$tempC = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$tempC();
        if (realmGet$tempC != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tempCIndex, rowIndex, realmGet$tempC, false);
        }
        String realmGet$tempF = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$tempF();
        if (realmGet$tempF != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tempFIndex, rowIndex, realmGet$tempF, false);
        }
        String realmGet$weatherCode = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherCode();
        if (realmGet$weatherCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weatherCodeIndex, rowIndex, realmGet$weatherCode, false);
        }

        // The link lists are read through the interface, so the same code works for unmanaged
        // objects and for proxies of another Realm.
        RealmList<WeatherIconUrlResponse> weatherIconUrlList = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherIconUrl();
        if (weatherIconUrlList != null) {
            // The native link view pointer is not wrapped in a LinkView object, so it has to be
            // released with nativeClose after the loop.
            long weatherIconUrlNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherIconUrlIndex, rowIndex);
            for (WeatherIconUrlResponse weatherIconUrlItem : weatherIconUrlList) {
                // A cached index means the element was already inserted during this call chain;
                // only new elements are inserted, each call returning the row index to link.
                Long cacheItemIndexweatherIconUrl = cache.get(weatherIconUrlItem);
                if (cacheItemIndexweatherIconUrl == null) {
                    cacheItemIndexweatherIconUrl = WeatherIconUrlResponseRealmProxy.insert(realm, weatherIconUrlItem, cache);
                }
                // Links are added in list order, and an element listed twice gets two links to the
                // same row.
                LinkView.nativeAdd(weatherIconUrlNativeLinkViewPtr, cacheItemIndexweatherIconUrl);
            }
            // The view is closed inside the null check because it is only opened there.
            LinkView.nativeClose(weatherIconUrlNativeLinkViewPtr);
        }

        // weatherDesc is inserted with the same open, link and close sequence.
        RealmList<WeatherDescResponse> weatherDescList = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherDesc();
        if (weatherDescList != null) {
            long weatherDescNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherDescIndex, rowIndex);
            for (WeatherDescResponse weatherDescItem : weatherDescList) {
                Long cacheItemIndexweatherDesc = cache.get(weatherDescItem);
                if (cacheItemIndexweatherDesc == null) {
                    cacheItemIndexweatherDesc = WeatherDescResponseRealmProxy.insert(realm, weatherDescItem, cache);
                }
                LinkView.nativeAdd(weatherDescNativeLinkViewPtr, cacheItemIndexweatherDesc);
            }
            LinkView.nativeClose(weatherDescNativeLinkViewPtr);
        }

        // The remaining strings follow the skip-if-null rule of the first four.
        String realmGet$windspeedMiles = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$windspeedMiles();
        if (realmGet$windspeedMiles != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.windspeedMilesIndex, rowIndex, realmGet$windspeedMiles, false);
        }
        String realmGet$windspeedKmph = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$windspeedKmph();
        if (realmGet$windspeedKmph != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.windspeedKmphIndex, rowIndex, realmGet$windspeedKmph, false);
        }
        String realmGet$winddirDegree = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$winddirDegree();
        if (realmGet$winddirDegree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.winddirDegreeIndex, rowIndex, realmGet$winddirDegree, false);
        }
        String realmGet$winddir16Point = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$winddir16Point();
        if (realmGet$winddir16Point != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.winddir16PointIndex, rowIndex, realmGet$winddir16Point, false);
        }
        String realmGet$precipMM = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$precipMM();
        if (realmGet$precipMM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.precipMMIndex, rowIndex, realmGet$precipMM, false);
        }
        String realmGet$humidity = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$humidity();
        if (realmGet$humidity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidityIndex, rowIndex, realmGet$humidity, false);
        }
        String realmGet$visibility = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$visibility();
        if (realmGet$visibility != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$visibility, false);
        }
        String realmGet$pressure = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$pressure();
        if (realmGet$pressure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pressureIndex, rowIndex, realmGet$pressure, false);
        }
        String realmGet$cloudcover = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$cloudcover();
        if (realmGet$cloudcover != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cloudcoverIndex, rowIndex, realmGet$cloudcover, false);
        }
        String realmGet$feelsLikeC = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$feelsLikeC();
        if (realmGet$feelsLikeC != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feelsLikeCIndex, rowIndex, realmGet$feelsLikeC, false);
        }
        String realmGet$feelsLikeF = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$feelsLikeF();
        if (realmGet$feelsLikeF != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feelsLikeFIndex, rowIndex, realmGet$feelsLikeF, false);
        }
        // The returned index is what a parent object's link list uses to point at this row.
        return rowIndex;
    }

    /**
     * Inserts a batch of objects, looking up the table pointer and column info once. Objects
     * already in the cache are skipped, so an object repeated in the iterator gets a single row;
     * same-path managed objects are only recorded with their existing row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CurrentConditionResponse.class);
        long tableNativePtr = table.getNativeTablePointer();
        CurrentConditionResponseColumnInfo columnInfo = (CurrentConditionResponseColumnInfo) realm.schema.getColumnInfo(CurrentConditionResponse.class);
        CurrentConditionResponse object = null;
        // Every element is cast to CurrentConditionResponse, so the iterator must yield only this
        // model; any other type throws ClassCastException.
        while (objects.hasNext()) {
            object = (CurrentConditionResponse) objects.next();
            // The cache may already hold this object from an earlier element's list or from a
            // previous batch sharing the same map.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the managed object's own index lets later objects in the batch
                    // link to it without creating a new row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object follows the same steps as the single-object insert,
                // reusing the pointer and column info fetched before the loop.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$observationTime = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$observationTime();
    
                if (realmGet$observationTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.observationTimeIndex, rowIndex, realmGet$observationTime, false);
                }
                String realmGet$tempC = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$tempC();
    
                if (realmGet$tempC != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tempCIndex, rowIndex, realmGet$tempC, false);
                }
                String realmGet$tempF = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$tempF();
    
                if (realmGet$tempF != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tempFIndex, rowIndex, realmGet$tempF, false);
                }
                String realmGet$weatherCode = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherCode();
    
                if (realmGet$weatherCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weatherCodeIndex, rowIndex, realmGet$weatherCode, false);
                }

                // Link lists are filled only when non-null. Children go through the shared cache,
                // so an element shared by two objects in the batch is linked to a single row.
                RealmList<WeatherIconUrlResponse> weatherIconUrlList = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherIconUrl();
                if (weatherIconUrlList != null) {
                    long weatherIconUrlNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherIconUrlIndex, rowIndex);
                    for (WeatherIconUrlResponse weatherIconUrlItem : weatherIconUrlList) {
                        Long cacheItemIndexweatherIconUrl = cache.get(weatherIconUrlItem);
                        if (cacheItemIndexweatherIconUrl == null) {
                            cacheItemIndexweatherIconUrl = WeatherIconUrlResponseRealmProxy.insert(realm, weatherIconUrlItem, cache);
                        }
                        LinkView.nativeAdd(weatherIconUrlNativeLinkViewPtr, cacheItemIndexweatherIconUrl);
                    }
                    LinkView.nativeClose(weatherIconUrlNativeLinkViewPtr);
                }

                // weatherDesc links are opened, filled and closed per object, so no native view
                // stays open across loop passes.
                RealmList<WeatherDescResponse> weatherDescList = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherDesc();
                if (weatherDescList != null) {
                    long weatherDescNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherDescIndex, rowIndex);
                    for (WeatherDescResponse weatherDescItem : weatherDescList) {
                        Long cacheItemIndexweatherDesc = cache.get(weatherDescItem);
                        if (cacheItemIndexweatherDesc == null) {
                            cacheItemIndexweatherDesc = WeatherDescResponseRealmProxy.insert(realm, weatherDescItem, cache);
                        }
                        LinkView.nativeAdd(weatherDescNativeLinkViewPtr, cacheItemIndexweatherDesc);
                    }
                    LinkView.nativeClose(weatherDescNativeLinkViewPtr);
                }
                // As in the single insert, null strings are skipped and the cell keeps its initial
                // value.
                String realmGet$windspeedMiles = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$windspeedMiles();
    
                if (realmGet$windspeedMiles != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.windspeedMilesIndex, rowIndex, realmGet$windspeedMiles, false);
                }
                String realmGet$windspeedKmph = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$windspeedKmph();
    
                if (realmGet$windspeedKmph != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.windspeedKmphIndex, rowIndex, realmGet$windspeedKmph, false);
                }
                String realmGet$winddirDegree = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$winddirDegree();
    
                if (realmGet$winddirDegree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.winddirDegreeIndex, rowIndex, realmGet$winddirDegree, false);
                }
                String realmGet$winddir16Point = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$winddir16Point();
    
                if (realmGet$winddir16Point != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.winddir16PointIndex, rowIndex, realmGet$winddir16Point, false);
                }
                String realmGet$precipMM = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$precipMM();
    
                if (realmGet$precipMM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.precipMMIndex, rowIndex, realmGet$precipMM, false);
                }
                String realmGet$humidity = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$humidity();
    
                if (realmGet$humidity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.humidityIndex, rowIndex, realmGet$humidity, false);
                }
                String realmGet$visibility = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$visibility();
    
                if (realmGet$visibility != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$visibility, false);
                }
                String realmGet$pressure = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$pressure();
    
                if (realmGet$pressure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pressureIndex, rowIndex, realmGet$pressure, false);
                }
                String realmGet$cloudcover = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$cloudcover();
    
                if (realmGet$cloudcover != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cloudcoverIndex, rowIndex, realmGet$cloudcover, false);
                }
                String realmGet$feelsLikeC = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$feelsLikeC();
    
                if (realmGet$feelsLikeC != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feelsLikeCIndex, rowIndex, realmGet$feelsLikeC, false);
                }
                String realmGet$feelsLikeF = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$feelsLikeF();
    
                // The last write for this object; the loop then moves on to the next element with
                // the same table pointer and column info.
                if (realmGet$feelsLikeF != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feelsLikeFIndex, rowIndex, realmGet$feelsLikeF, false);
                }
            }
        }
    }

    /**
     * Same shape as insert, but every field is written explicitly: null strings become null cells,
     * and each link list is cleared before being refilled with children passed through their own
     * insertOrUpdate. A new row is still appended for each object not already managed by this
     * Realm; no existing row is searched for.
     */
    public static long insertOrUpdate(Realm realm, CurrentConditionResponse object, Map<RealmModel, Long> cache) {
        // Same early return as insert: a same-path managed object keeps its row, and none of its
        // fields are rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CurrentConditionResponse.class);
        long tableNativePtr = table.getNativeTablePointer();
        CurrentConditionResponseColumnInfo columnInfo = (CurrentConditionResponseColumnInfo) realm.schema.getColumnInfo(CurrentConditionResponse.class);
        // The row is appended and cached before any field is written, as in insert, so that cycles
        // through the lists resolve to it.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$observationTime = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$observationTime();
        if (realmGet$observationTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.observationTimeIndex, rowIndex, realmGet$observationTime, false);
        } else {
            // The explicit null write makes the cell depend only on the source object, not on the
            // column's initial value.
            Table.nativeSetNull(tableNativePtr, columnInfo.observationTimeIndex, rowIndex, false);
        }
        String realmGet$tempC = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$tempC();
        if (realmGet$tempC != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tempCIndex, rowIndex, realmGet$tempC, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tempCIndex, rowIndex, false);
        }
        String realmGet$tempF = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$tempF();
        if (realmGet$tempF != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tempFIndex, rowIndex, realmGet$tempF, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tempFIndex, rowIndex, false);
        }
        String realmGet$weatherCode = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherCode();
        if (realmGet$weatherCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weatherCodeIndex, rowIndex, realmGet$weatherCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weatherCodeIndex, rowIndex, false);
        }
        // The link view is opened and cleared even when the source list is null, so a null list
        // ends up as an empty one.
        long weatherIconUrlNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherIconUrlIndex, rowIndex);
        LinkView.nativeClear(weatherIconUrlNativeLinkViewPtr);
        // The source list is read after the clear; its elements are then appended in order.
        RealmList<WeatherIconUrlResponse> weatherIconUrlList = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherIconUrl();
        if (weatherIconUrlList != null) {
            for (WeatherIconUrlResponse weatherIconUrlItem : weatherIconUrlList) {
                Long cacheItemIndexweatherIconUrl = cache.get(weatherIconUrlItem);
                if (cacheItemIndexweatherIconUrl == null) {
                    // Children go through insertOrUpdate as well, so their own null fields and
                    // lists are written the same explicit way.
                    cacheItemIndexweatherIconUrl = WeatherIconUrlResponseRealmProxy.insertOrUpdate(realm, weatherIconUrlItem, cache);
                }
                LinkView.nativeAdd(weatherIconUrlNativeLinkViewPtr, cacheItemIndexweatherIconUrl);
            }
        }
        // Closed unconditionally because it was opened unconditionally above, unlike insert, which
        // opens it only for a non-null list.
        LinkView.nativeClose(weatherIconUrlNativeLinkViewPtr);
        // The second link view is opened only after the first is closed, so at most one native
        // view is open at a time.
        long weatherDescNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherDescIndex, rowIndex);
        LinkView.nativeClear(weatherDescNativeLinkViewPtr);
        RealmList<WeatherDescResponse> weatherDescList = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherDesc();
        if (weatherDescList != null) {
            for (WeatherDescResponse weatherDescItem : weatherDescList) {
                Long cacheItemIndexweatherDesc = cache.get(weatherDescItem);
                if (cacheItemIndexweatherDesc == null) {
                    cacheItemIndexweatherDesc = WeatherDescResponseRealmProxy.insertOrUpdate(realm, weatherDescItem, cache);
                }
                LinkView.nativeAdd(weatherDescNativeLinkViewPtr, cacheItemIndexweatherDesc);
            }
        }
        LinkView.nativeClose(weatherDescNativeLinkViewPtr);
        // The remaining strings are written or nulled one by one, in column order.
        String realmGet$windspeedMiles = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$windspeedMiles();
        if (realmGet$windspeedMiles != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.windspeedMilesIndex, rowIndex, realmGet$windspeedMiles, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.windspeedMilesIndex, rowIndex, false);
        }
        String realmGet$windspeedKmph = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$windspeedKmph();
        if (realmGet$windspeedKmph != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.windspeedKmphIndex, rowIndex, realmGet$windspeedKmph, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.windspeedKmphIndex, rowIndex, false);
        }
        String realmGet$winddirDegree = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$winddirDegree();
        if (realmGet$winddirDegree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.winddirDegreeIndex, rowIndex, realmGet$winddirDegree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.winddirDegreeIndex, rowIndex, false);
        }
        String realmGet$winddir16Point = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$winddir16Point();
        if (realmGet$winddir16Point != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.winddir16PointIndex, rowIndex, realmGet$winddir16Point, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.winddir16PointIndex, rowIndex, false);
        }
        String realmGet$precipMM = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$precipMM();
        if (realmGet$precipMM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.precipMMIndex, rowIndex, realmGet$precipMM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.precipMMIndex, rowIndex, false);
        }
        String realmGet$humidity = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$humidity();
        if (realmGet$humidity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidityIndex, rowIndex, realmGet$humidity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.humidityIndex, rowIndex, false);
        }
        String realmGet$visibility = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$visibility();
        if (realmGet$visibility != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$visibility, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visibilityIndex, rowIndex, false);
        }
        String realmGet$pressure = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$pressure();
        if (realmGet$pressure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pressureIndex, rowIndex, realmGet$pressure, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pressureIndex, rowIndex, false);
        }
        String realmGet$cloudcover = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$cloudcover();
        if (realmGet$cloudcover != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cloudcoverIndex, rowIndex, realmGet$cloudcover, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cloudcoverIndex, rowIndex, false);
        }
        String realmGet$feelsLikeC = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$feelsLikeC();
        if (realmGet$feelsLikeC != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feelsLikeCIndex, rowIndex, realmGet$feelsLikeC, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feelsLikeCIndex, rowIndex, false);
        }
        String realmGet$feelsLikeF = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$feelsLikeF();
        if (realmGet$feelsLikeF != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feelsLikeFIndex, rowIndex, realmGet$feelsLikeF, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feelsLikeFIndex, rowIndex, false);
        }
        // Returned so that a parent's link list can point at this row.
        return rowIndex;
    }

    /**
     * Batch version of insertOrUpdate with the same cache rules as the batch insert: cached
     * objects are skipped, and same-path managed objects only contribute their existing row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CurrentConditionResponse.class);
        long tableNativePtr = table.getNativeTablePointer();
        CurrentConditionResponseColumnInfo columnInfo = (CurrentConditionResponseColumnInfo) realm.schema.getColumnInfo(CurrentConditionResponse.class);
        CurrentConditionResponse object = null;
        while (objects.hasNext()) {
            object = (CurrentConditionResponse) objects.next();
            // Skipping cached objects means an object already handled earlier, as a list element
            // or as a repeated iterator entry, is not written twice.
            if (!cache.containsKey(object)) {
                // Managed objects of the same file keep their rows untouched; only their index is
                // recorded for later links.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a brand-new row, cached before its fields so
                // back-references resolve to it.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                // String fields are written or set to null, never skipped, matching the
                // single-object insertOrUpdate.
                String realmGet$observationTime = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$observationTime();
                if (realmGet$observationTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.observationTimeIndex, rowIndex, realmGet$observationTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.observationTimeIndex, rowIndex, false);
                }
                String realmGet$tempC = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$tempC();
                if (realmGet$tempC != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tempCIndex, rowIndex, realmGet$tempC, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tempCIndex, rowIndex, false);
                }
                String realmGet$tempF = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$tempF();
                if (realmGet$tempF != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tempFIndex, rowIndex, realmGet$tempF, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tempFIndex, rowIndex, false);
                }
                String realmGet$weatherCode = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherCode();
                if (realmGet$weatherCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weatherCodeIndex, rowIndex, realmGet$weatherCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weatherCodeIndex, rowIndex, false);
                }
                // Each new row's two link lists are cleared and refilled in turn; the first link
                // view is closed before the second is opened.
                long weatherIconUrlNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherIconUrlIndex, rowIndex);
                LinkView.nativeClear(weatherIconUrlNativeLinkViewPtr);
                RealmList<WeatherIconUrlResponse> weatherIconUrlList = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherIconUrl();
                if (weatherIconUrlList != null) {
                    for (WeatherIconUrlResponse weatherIconUrlItem : weatherIconUrlList) {
                        Long cacheItemIndexweatherIconUrl = cache.get(weatherIconUrlItem);
                        if (cacheItemIndexweatherIconUrl == null) {
                            cacheItemIndexweatherIconUrl = WeatherIconUrlResponseRealmProxy.insertOrUpdate(realm, weatherIconUrlItem, cache);
                        }
                        LinkView.nativeAdd(weatherIconUrlNativeLinkViewPtr, cacheItemIndexweatherIconUrl);
                    }
                }
                // Closed even when the source list was null, because the view was opened before
                // the null check.
                LinkView.nativeClose(weatherIconUrlNativeLinkViewPtr);
                // weatherDesc follows the same clear, fill and close sequence.
                long weatherDescNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.weatherDescIndex, rowIndex);
                LinkView.nativeClear(weatherDescNativeLinkViewPtr);
                RealmList<WeatherDescResponse> weatherDescList = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$weatherDesc();
                if (weatherDescList != null) {
                    for (WeatherDescResponse weatherDescItem : weatherDescList) {
                        Long cacheItemIndexweatherDesc = cache.get(weatherDescItem);
                        if (cacheItemIndexweatherDesc == null) {
                            cacheItemIndexweatherDesc = WeatherDescResponseRealmProxy.insertOrUpdate(realm, weatherDescItem, cache);
                        }
                        LinkView.nativeAdd(weatherDescNativeLinkViewPtr, cacheItemIndexweatherDesc);
                    }
                }
                LinkView.nativeClose(weatherDescNativeLinkViewPtr);
                // The remaining strings follow the write-or-null rule.
                String realmGet$windspeedMiles = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$windspeedMiles();
                if (realmGet$windspeedMiles != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.windspeedMilesIndex, rowIndex, realmGet$windspeedMiles, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.windspeedMilesIndex, rowIndex, false);
                }
                String realmGet$windspeedKmph = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$windspeedKmph();
                if (realmGet$windspeedKmph != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.windspeedKmphIndex, rowIndex, realmGet$windspeedKmph, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.windspeedKmphIndex, rowIndex, false);
                }
                String realmGet$winddirDegree = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$winddirDegree();
                if (realmGet$winddirDegree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.winddirDegreeIndex, rowIndex, realmGet$winddirDegree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.winddirDegreeIndex, rowIndex, false);
                }
                String realmGet$winddir16Point = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$winddir16Point();
                if (realmGet$winddir16Point != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.winddir16PointIndex, rowIndex, realmGet$winddir16Point, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.winddir16PointIndex, rowIndex, false);
                }
                String realmGet$precipMM = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$precipMM();
                if (realmGet$precipMM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.precipMMIndex, rowIndex, realmGet$precipMM, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.precipMMIndex, rowIndex, false);
                }
                String realmGet$humidity = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$humidity();
                if (realmGet$humidity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.humidityIndex, rowIndex, realmGet$humidity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.humidityIndex, rowIndex, false);
                }
                String realmGet$visibility = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$visibility();
                if (realmGet$visibility != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$visibility, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.visibilityIndex, rowIndex, false);
                }
                String realmGet$pressure = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$pressure();
                if (realmGet$pressure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pressureIndex, rowIndex, realmGet$pressure, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pressureIndex, rowIndex, false);
                }
                String realmGet$cloudcover = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$cloudcover();
                if (realmGet$cloudcover != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cloudcoverIndex, rowIndex, realmGet$cloudcover, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cloudcoverIndex, rowIndex, false);
                }
                String realmGet$feelsLikeC = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$feelsLikeC();
                if (realmGet$feelsLikeC != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feelsLikeCIndex, rowIndex, realmGet$feelsLikeC, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feelsLikeCIndex, rowIndex, false);
                }
                // Last field for this object; the loop then reuses the same native pointer for the
                // next one.
                String realmGet$feelsLikeF = ((CurrentConditionResponseRealmProxyInterface) object).realmGet$feelsLikeF();
                if (realmGet$feelsLikeF != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feelsLikeFIndex, rowIndex, realmGet$feelsLikeF, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feelsLikeFIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed row, following links down to maxDepth levels. It
     * returns null for a null input or when currentDepth is past maxDepth, and at exactly maxDepth
     * the strings are copied but both lists are set to null.
     */
    public static CurrentConditionResponse createDetachedCopy(CurrentConditionResponse realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Children are called with currentDepth + 1, and this test stops the recursion; at
        // maxDepth the lists are set to null instead of recursing.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its unmanaged copy together with the smallest
        // depth at which that copy was made.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CurrentConditionResponse unmanagedObject;
        // A cached copy made at the same or a shallower depth already carries at least as many
        // levels of links as this visit would give.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example with maxDepth 2: an object first copied at depth 2 got null lists.
                // Meeting it again at depth 2 returns that copy as is, but meeting it at depth 1
                // skips this return and refills the same copy with its lists.
                return (CurrentConditionResponse)cachedObject.object;
            }
            // The same unmanaged instance is refilled rather than replaced, so parents that
            // already hold it see the deeper data.
            unmanagedObject = (CurrentConditionResponse)cachedObject.object;
            // Lowering minDepth records that the copy now carries links counted from this
            // shallower depth.
            cachedObject.minDepth = currentDepth;
        } else {
            // First visit: a plain model instance is created to receive the values.
            unmanagedObject = new CurrentConditionResponse();
            // Cached before recursing, so a cycle that leads back to this object returns the same
            // copy instead of looping.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$observationTime(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$observationTime());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$tempC(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$tempC());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$tempF(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$tempF());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$weatherCode(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$weatherCode());

        // Deep copy of weatherIconUrl
        if (currentDepth == maxDepth) {
            ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$weatherIconUrl(null);
        } else {
            // The managed list is read through the proxy accessor; the new unmanaged list is
            // attached first and then filled in place.
            RealmList<WeatherIconUrlResponse> managedweatherIconUrlList = ((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$weatherIconUrl();
            // A new list is created on every visit, so refilling a cached copy replaces its
            // earlier list rather than appending to it.
            RealmList<WeatherIconUrlResponse> unmanagedweatherIconUrlList = new RealmList<WeatherIconUrlResponse>();
            ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$weatherIconUrl(unmanagedweatherIconUrlList);
            // Children are copied one level deeper. Example: with maxDepth 1 the root's lists are
            // filled with children made at depth 1, whose own lists are set to null.
            int nextDepth = currentDepth + 1;
            // The size is read once before the loop; each element is fetched by position from the
            // managed list.
            int size = managedweatherIconUrlList.size();
            for (int i = 0; i < size; i++) {
                // nextDepth is at most maxDepth here, since this branch runs only when
                // currentDepth is below maxDepth, so the children are never cut off as null by the
                // depth test.
                WeatherIconUrlResponse item = WeatherIconUrlResponseRealmProxy.createDetachedCopy(managedweatherIconUrlList.get(i), nextDepth, maxDepth, cache);
                unmanagedweatherIconUrlList.add(item);
            }
        }

        // Deep copy of weatherDesc
        if (currentDepth == maxDepth) {
            ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$weatherDesc(null);
        } else {
            // weatherDesc is copied with the same depth and cache rules, using WeatherDescResponse
            // children.
            RealmList<WeatherDescResponse> managedweatherDescList = ((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$weatherDesc();
            RealmList<WeatherDescResponse> unmanagedweatherDescList = new RealmList<WeatherDescResponse>();
            ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$weatherDesc(unmanagedweatherDescList);
            // Both lists use the same next depth, so each list gets the same number of copied
            // levels.
            int nextDepth = currentDepth + 1;
            int size = managedweatherDescList.size();
            for (int i = 0; i < size; i++) {
                // A child met before at a shallower depth comes back from the cache, so the same
                // unmanaged instance can appear in several lists.
                WeatherDescResponse item = WeatherDescResponseRealmProxy.createDetachedCopy(managedweatherDescList.get(i), nextDepth, maxDepth, cache);
                unmanagedweatherDescList.add(item);
            }
        }
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$windspeedMiles(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$windspeedMiles());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$windspeedKmph(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$windspeedKmph());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$winddirDegree(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$winddirDegree());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$winddir16Point(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$winddir16Point());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$precipMM(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$precipMM());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$humidity(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$humidity());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$visibility(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$visibility());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$pressure(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$pressure());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$cloudcover(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$cloudcover());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$feelsLikeC(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$feelsLikeC());
        ((CurrentConditionResponseRealmProxyInterface) unmanagedObject).realmSet$feelsLikeF(((CurrentConditionResponseRealmProxyInterface) realmObject).realmGet$feelsLikeF());
        // The result holds plain values and plain lists, so later changes to the managed row do
        // not reach it.
        return unmanagedObject;
    }

    /**
     * Returns a one-line summary of all fields, or "Invalid object" when the row is no longer
     * valid. Strings appear as their value or the word null, and link lists show only their size,
     * for example {weatherDesc:RealmList<WeatherDescResponse>[2]}.
     */
    @Override
    public String toString() {
        // Validity is checked first so that none of the accessors below reads a deleted or closed
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output starts with "CurrentConditionResponse = [" followed by {name:value} pairs
        // separated by commas, in column order.
        StringBuilder stringBuilder = new StringBuilder("CurrentConditionResponse = [");
        stringBuilder.append("{observationTime:");
        stringBuilder.append(realmGet$observationTime() != null ? realmGet$observationTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempC:");
        stringBuilder.append(realmGet$tempC() != null ? realmGet$tempC() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempF:");
        stringBuilder.append(realmGet$tempF() != null ? realmGet$tempF() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weatherCode:");
        stringBuilder.append(realmGet$weatherCode() != null ? realmGet$weatherCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weatherIconUrl:");
        // Only the size is printed, so the linked rows are neither read nor expanded.
        stringBuilder.append("RealmList<WeatherIconUrlResponse>[").append(realmGet$weatherIconUrl().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weatherDesc:");
        // The weatherDesc list is summarised by size as well.
        stringBuilder.append("RealmList<WeatherDescResponse>[").append(realmGet$weatherDesc().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{windspeedMiles:");
        stringBuilder.append(realmGet$windspeedMiles() != null ? realmGet$windspeedMiles() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{windspeedKmph:");
        stringBuilder.append(realmGet$windspeedKmph() != null ? realmGet$windspeedKmph() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{winddirDegree:");
        stringBuilder.append(realmGet$winddirDegree() != null ? realmGet$winddirDegree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{winddir16Point:");
        stringBuilder.append(realmGet$winddir16Point() != null ? realmGet$winddir16Point() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{precipMM:");
        stringBuilder.append(realmGet$precipMM() != null ? realmGet$precipMM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humidity:");
        stringBuilder.append(realmGet$humidity() != null ? realmGet$humidity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibility:");
        stringBuilder.append(realmGet$visibility() != null ? realmGet$visibility() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pressure:");
        stringBuilder.append(realmGet$pressure() != null ? realmGet$pressure() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cloudcover:");
        stringBuilder.append(realmGet$cloudcover() != null ? realmGet$cloudcover() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feelsLikeC:");
        stringBuilder.append(realmGet$feelsLikeC() != null ? realmGet$feelsLikeC() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feelsLikeF:");
        stringBuilder.append(realmGet$feelsLikeF() != null ? realmGet$feelsLikeF() : "null");
        stringBuilder.append("}");
        // The closing bracket ends the list opened by the prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's ProxyState; copyOrUpdate, insert, the list setters and equals read its
     * Realm and row for thread, path and row-index checks.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes row identity, not field values: the Realm path, table name and row index, combined
     * with the usual 17 and 31 scheme. Two proxies for the same row in the same file therefore
     * hash alike, consistent with equals.
     */
    @Override
    public int hashCode() {
        // The path identifies the file, so rows with the same index in different files hash
        // differently.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before each addition, so the order of the three parts
        // changes the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded into an int by XOR of its high and low halves. Example: row 5
        // has a zero high half and contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same table in the same Realm file. Field values are never compared, so two rows with
     * identical contents are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a plain model object is never equal to a proxy, even one
        // holding the same values.
        if (o == null || getClass() != o.getClass()) return false;

        CurrentConditionResponseRealmProxy aCurrentConditionResponse = (CurrentConditionResponseRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCurrentConditionResponse.proxyState.getRealm$realm().getPath();
        // Paths are compared with null handling, so two null paths count as equal and a null path
        // never equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCurrentConditionResponse.proxyState.getRow$realm().getTable().getName();
        // The table name is compared next, so indices from different tables are never confused.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // The row index is compared last, once path and table have placed both proxies in the same
        // table.
        if (proxyState.getRow$realm().getIndex() != aCurrentConditionResponse.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Name of the backing table, with the class_ prefix that initTable and validateTable use for
     * the same lookup.
     */
    public static String getTableName() {
        return "class_CurrentConditionResponse";
    }

}
