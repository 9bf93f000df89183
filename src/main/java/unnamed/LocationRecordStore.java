/*
 * Keeps a list of named places and a set of display preferences in two persistent record stores.
 * Each place record holds four UTF strings (name, longitude, latitude, time zone), and a marker
 * record named "LastModified", in the same four-field shape, holds the id of the place added most
 * recently. Lookups walk enumerations ordered by this class's own comparator and match on the
 * first field. Preferences are written as one record and are read back only when that store holds
 * exactly one record; savePreferences relies on the record id remembered by loadPreferences.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Acts as its own comparator for every enumeration it opens; every enumerateRecords call here
 * passes a null filter, so matches is not applied by these calls.
 */
public final class LocationRecordStore implements RecordFilter, RecordComparator {
    /**
     * Holds the place records, in the four-UTF layout written by addLocation.
     */
    private RecordStore locStore = null;
    /**
     * Holds the preferences record, in the layout written by savePreferences.
     */
    private RecordStore prefStore = null;
    /**
     * Id of the preferences record, or -1 while unknown; loadPreferences sets it and
     * savePreferences overwrites it.
     */
    private int prefRecordId = -1;
    /**
     * Set at the end of addLocation; because recId is reassigned there, it ends up as the id of
     * the new "LastModified" marker, not of the place itself.
     */
    private int lastRecordId = -1;

    /**
     * Static, so one filter name is shared by every instance; while it is null, matches rejects
     * every record.
     */
    public static String filterName = null;

    /**
     * Opens both stores, creating them if absent, and fills the place store with defaults only
     * when it holds no records at all.
     */
    public LocationRecordStore() {
        try {
            this.locStore = RecordStore.openRecordStore("msc_loc", true);
            this.prefStore = RecordStore.openRecordStore("msc_pref", true);
        } catch (RecordStoreException rex) {
            System.out.println(rex);
            rex.printStackTrace();
        }

        try {
            if (this.locStore.getNumRecords() == 0) {
                populateDefaults();
            }
        } catch (RecordStoreNotOpenException rex) {
            rex.printStackTrace();
        }
    }

    /**
     * Wipes the place store, re-adds the place currently entered in LocationTimeForm, then adds 17
     * fixed places; each addLocation moves the marker, so it finally points at Tokyo. Fields are
     * longitude, latitude and time-zone offset, with western longitudes and southern latitudes
     * negative.
     */
    public void populateDefaults() {
        resetLocationStore();
        addLocation("San Francisco,USA", "-122.4666669", "37.79999968", "-8");
        addLocation("New York,USA", "-73.93333316", "40.73333283", "-5");
        addLocation("London,UK", "-0.065001196", "51.51222188", "0");
        addLocation("Berlin,Germany", "13.29361273", "52.48388915", "1");
        addLocation("Minsk,Belarus", "27.59888927", "53.9025002", "3");
        addLocation("Stockholm,Sweden", "18.05000082", "59.33333289",
                "1");

        addLocation("Taipei,TW", "121.4972221", "25.04388919", "8");
        addLocation("Taichiung,TW", "120.6641668", "24.14305722", "8");
        addLocation("Tatu,Taichiung,TW", "120.32", "24.09", "8");
        addLocation("Tainan,TW", "120.1926267", "22.99108434", "8");
        addLocation("Kaohsiung,TW", "120.2803373", "22.61145819", "8");

        addLocation("Hong Kong", "114.1525173", "22.2765693", "8");
        addLocation("Shanghai,China", "121.4702107", "31.22847217", "8");
        addLocation("Beijing,China", "116.3792325", "39.91176055", "8");
        addLocation("Singapore", "103.8499989",
                "1.283332614", "8");
        addLocation("Bangkok,Thailand", "100.5291672", "13.73416722", "7");
        addLocation("Tokyo,Japan", "139.7693575", "35.67538418", "9");
    }

    /**
     * Compares the record's first field with filterName; if readUTF fails, repName stays null and
     * equals returns false, so unreadable records are rejected.
     */
    public boolean matches(byte[] candidate) throws IllegalArgumentException {
        if (filterName == null) {
            return false;
        }

        String repName = null;
        ByteArrayInputStream rec = new ByteArrayInputStream(candidate);
        DataInputStream din = new DataInputStream(rec);

        try {
            repName = din.readUTF();
        }
        catch (Exception ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }

        if (filterName.equals(repName)) {
            return true;
        }
        return false;
    }

    /**
     * Both names start as "0" so that a record that cannot be read compares equal to another
     * unreadable one instead of failing.
     */
    public int compare(byte[] rec1, byte[] rec2) {
        String name1 = "0";
        String name2 = "0";

        ByteArrayInputStream rec = new ByteArrayInputStream(rec1);
        DataInputStream din = new DataInputStream(rec);
        ByteArrayInputStream rec_2 = new ByteArrayInputStream(rec2);
        DataInputStream din_2 = new DataInputStream(rec_2);


        try {
            // Skips the first field (the name) so the comparison uses the second field.
            din.readUTF();
            din_2.readUTF();
            name1 = din.readUTF();
            name2 = din_2.readUTF();
        } catch (EOFException e) {
            System.out.println(e);
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
        }

        // Order records by the length of their second field only
        if (name1.length() < name2.length()) {
            return -1;
        }
        if (name1.length() > name2.length()) {
            return 1;
        }

        return 0;
    }

    /**
     * Replaces any existing place of the same name, appends the new record, then rewrites the
     * "LastModified" marker so it points at that record.
     */
    public void addLocation(String name,
                            String longitude,
                            String latitude,
                            String timeZone) {

        try {
            // getLocation skips the marker, so only a real place triggers the delete;
            // deleteLocation then removes the first record with that name in enumeration order.
            if (getLocation(name) != null) {
                System.out.println("already got " + name);
                deleteLocation(name);
            } else {
                System.out.println("adding: RMS size = " + locStore.getNumRecords());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int recId = 0;
        ByteArrayOutputStream recout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(recout);

        ByteArrayOutputStream recout2 = new ByteArrayOutputStream();
        DataOutputStream dout2 = new DataOutputStream(recout2);

        try {
            dout.writeUTF(name);
            dout.writeUTF(longitude);
            dout.writeUTF(latitude);
            dout.writeUTF(timeZone);
        } catch (IOException ioe) {
            System.out.println(ioe);
            ioe.printStackTrace();
        }

        byte[] rec = recout.toByteArray();

        try {
            recId = locStore.addRecord(rec, 0, rec.length);

            // The "LastModified" record points at the location just added
            deleteLocation("LastModified");

            dout2.writeUTF("LastModified");
            // The id is written three times so the marker has the same four-field shape as a
            // place, letting readers such as getLocationNames read four fields from every record.
            dout2.writeUTF(Integer.toString(recId));
            dout2.writeUTF(Integer.toString(recId));
            dout2.writeUTF(Integer.toString(recId));

            byte[] rec2 = recout2.toByteArray();
            recId = locStore.addRecord(rec2, 0, rec2.length);

        } catch (RecordStoreException rex) {
            System.out.println(rex);
            rex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        lastRecordId = recId;
        System.out.println("lastID="+lastRecordId);
    }

    /**
     * Returns the first non-marker record whose first field equals name, parsing the three
     * remaining fields as Angles, or null when none matches.
     */
    private Location searchLocation(RecordEnumeration enumeration, String name) {
        Location location = null;

        try {
            while (enumeration.hasNextElement()) {
                int recId = enumeration.nextRecordId();
                ByteArrayInputStream rec = new ByteArrayInputStream(locStore.getRecord(recId));
                DataInputStream din = new DataInputStream(rec);
                String repName;

                try {
                    if ((repName = din.readUTF()).equals(name)) {
                        // A search for "LastModified" never returns the marker; the loop just
                        // continues past it.
                        if (!repName.equals("LastModified")) {
                            location = new Location();
                            location.name = repName;
                            location.longitude = new Angle(din.readUTF());
                            location.latitude = new Angle(din.readUTF());
                            location.timezone = new Angle(din.readUTF());
                            break;
                        }
                    }
                } catch (EOFException e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
        } catch (RecordStoreException rex) {
            System.out.println(rex);
            rex.printStackTrace();
        } catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return location;
    }

    /**
     * Returns -1 when the name is absent or the enumeration cannot be opened; unlike
     * searchLocation, it also finds the marker.
     */
    private int findRecordId(String name) {
        int id = -1;

        try {
            id = scanForRecordId(locStore.enumerateRecords(null, this, true), name);
        } catch (RecordStoreException rex) {
            System.out.println(rex);
            rex.printStackTrace();
        }

        return id;
    }

    /**
     * Returns the id of the first record in comparator order whose first field equals name.
     */
    private int scanForRecordId(RecordEnumeration enumeration,
                                String name) {
        int recId = -1;

        try {
            while (enumeration.hasNextElement()) {
                recId = enumeration.nextRecordId();
                ByteArrayInputStream rec = new ByteArrayInputStream(locStore.getRecord(recId));
                DataInputStream din = new DataInputStream(rec);
                String repName;

                try {
                    if ((repName = din.readUTF()).equals(name)) {
                        return recId;
                    }
                } catch (EOFException e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
            }
            // No record carries this name
            recId = -1;
        } catch (RecordStoreException rex) {
            System.out.println(rex);
            rex.printStackTrace();
        } catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
        }

        return recId;
    }

    /**
     * The initial empty Location is replaced by the search result, so a missing name yields null;
     * the empty object is returned only if the enumeration cannot be opened.
     */
    public Location getLocation(String name)  {
        Location location = new Location();

        try {
            location = searchLocation(locStore.enumerateRecords(null, this, true), name);
        } catch (RecordStoreException rex) {
            System.out.println(rex);
            rex.printStackTrace();
        }

        return location;
    }

    /**
     * Returns place names in comparator order; any exception leaves the remaining slots null.
     */
    public String[] getLocationNames() {
        String[] places = null;

        try {
                  // Sized one less than the record count on the rule that exactly one marker
                  // record exists; with 18 records, 17 slots.
                  places = new String[locStore.getNumRecords()-1];

            RecordEnumeration enumeration = locStore.enumerateRecords(null, this, true);
            int i = 0;

            while (enumeration.hasNextElement()) {
                int recId = enumeration.nextRecordId();
                ByteArrayInputStream rec = new ByteArrayInputStream(locStore.getRecord(recId));
                DataInputStream din = new DataInputStream(rec);

                String repName = din.readUTF();
                // Reads the other three fields so that a record without the full four fields
                // throws here.
                din.readUTF();
                din.readUTF();
                din.readUTF();

                if (!repName.equals("LastModified")) {
                    places[i++] = repName;
                }
            }
        }

        catch (RecordStoreException rex) {
            System.out.println(rex);
            rex.printStackTrace();
        }

        catch (Exception e) {
            e.printStackTrace();
        }

        return places;
    }

    /**
     * Follows the marker to the place it points at; if there is no marker, findRecordId gives -1,
     * getRecord throws InvalidRecordIDException, and an empty Location is returned.
     */
    public Location getLastLocation() {

        byte[] record;
        Location location = new Location();

        int recId = findRecordId("LastModified");

        try {
            record = locStore.getRecord(recId);

            ByteArrayInputStream rec = new ByteArrayInputStream(record);
            DataInputStream din = new DataInputStream(rec);

            String repName = din.readUTF();
            String lastRecordId = din.readUTF();

            // The marker's second field is the place's record id as a decimal string, as written
            // by addLocation.
            int lastId = Integer.parseInt(lastRecordId);

            record = locStore.getRecord(lastId);
            rec = new ByteArrayInputStream(record);
            din = new DataInputStream(rec);

            repName = din.readUTF();

            location.name = repName;
            location.longitude = new Angle(din.readUTF());
            location.latitude = new Angle(din.readUTF());
            location.timezone = new Angle(din.readUTF());
        }

        catch (InvalidRecordIDException ex) {
            ex.printStackTrace();
        }

        catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        }

        catch (RecordStoreException ex) {
            ex.printStackTrace();
        }

        catch (IOException ex) {
            ex.printStackTrace();
        }

        return location;
    }

    /**
     * Removes only the first record found with this name; a missing name leaves the store
     * unchanged.
     */
    private void deleteLocation(String name) {
        try {
            int id = findRecordId(name);

            if (id != -1) {
                locStore.deleteRecord(id);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deleting and recreating the store drops every record and marker at once, so the store then
     * holds only the one place taken from the form.
     */
    private void resetLocationStore() {
        try {
            locStore.closeRecordStore();
            RecordStore.deleteRecordStore("msc_loc");
            locStore = RecordStore.openRecordStore("msc_loc", true);

            // Selecting index 1 in the east/west or north/south group prefixes "-", matching the
            // sign convention of the default entries.
            addLocation(LocationTimeForm.locationField.getString(),
                    (LocationTimeForm.eastWestGroup.getSelectedIndex() == 1 ? "-" : "") + LocationTimeForm.longitudeField.getString(),
                    (LocationTimeForm.northSouthGroup.getSelectedIndex() == 1 ? "-" : "") + LocationTimeForm.latitudeField.getString(),
                    LocationTimeForm.timezoneField.getString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null unless the store holds exactly one record; otherwise it reads that record and
     * records its id so that a later save can delete it in place.
     */
    public Preferences loadPreferences() {
        Preferences pref = null;

        try {
            if (this.prefStore.getNumRecords() != 1) {
                return null;
            }

            pref = new Preferences();

            RecordEnumeration enumeration = prefStore.enumerateRecords(null, this, true);

            if (enumeration.hasNextElement()) {
                prefRecordId = enumeration.nextRecordId();
            }

            ByteArrayInputStream rec = new ByteArrayInputStream(prefStore.getRecord(prefRecordId));
            DataInputStream din = new DataInputStream(rec);

            // Skips the "default" tag written first by savePreferences.
            din.readUTF();

            pref.showPlanets = din.readBoolean();
            pref.showStars = din.readBoolean();
            pref.showMoon = din.readBoolean();
            pref.showSun = din.readBoolean();

            pref.showNames = din.readBoolean();
            pref.use24Hour = din.readBoolean();

            pref.mode = din.readInt();

            // Reads one flag and eight layer values; the counts must match the array lengths
            // savePreferences wrote or the reads go out of step.
            boolean[] flags = new boolean[1];

            for (int i = 0; i < flags.length; i++){
                flags[i] = din.readBoolean();
            }

            pref.setFlags(flags);

            boolean[] layers = new boolean[8];

            for (int i = 0; i < layers.length; i++){
                layers[i] = din.readBoolean();
            }

            pref.setLayers(layers);

        }catch(Exception ex){
            ex.printStackTrace();
        }
            System.out.println("Load Pref Done!");
            return pref;
        }

        /**
         * Clears the old preferences before appending the new record, so loadPreferences finds
         * exactly one record.
         */
        public void savePreferences(Preferences pref) {

            try {
                if (this.prefStore.getNumRecords() > 0) {

                    // With a known id only that record is deleted; without one (no prior load),
                    // the whole store is dropped and recreated empty.
                    if (this.prefRecordId != -1){
                        prefStore.deleteRecord(this.prefRecordId);
                    }
                    else{
                        this.prefStore.closeRecordStore();

                        RecordStore.deleteRecordStore("msc_pref");

                        this.prefStore = RecordStore.openRecordStore("msc_pref", true);
                    }
                }
            }
            catch (Exception ex) {
                    ex.printStackTrace();
            }
            
            ByteArrayOutputStream recout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(recout);

            try {
                // The field order written here is the order loadPreferences reads back.
                dout.writeUTF("default");

                dout.writeBoolean(pref.showPlanets);
                dout.writeBoolean(pref.showStars);
                dout.writeBoolean(pref.showMoon);
                dout.writeBoolean(pref.showSun);

                dout.writeBoolean(pref.showNames);
                dout.writeBoolean(pref.use24Hour);

                dout.writeInt(pref.mode);

                boolean[] flags = pref.flags;

                for (int i = 0; i < flags.length; i++) {
                    dout.writeBoolean(flags[i]);
                }

                boolean[] layers = pref.layers;

                for (int i = 0; i < layers.length; i++) {
                    dout.writeBoolean(layers[i]);
                }
            }
            catch (IOException ioe) {
                System.out.println(ioe);
                ioe.printStackTrace();
            }

            byte[] rec = recout.toByteArray();

            try {
                // Remembering the new id lets the next save delete this record directly.
                prefRecordId = this.prefStore.addRecord(rec, 0, rec.length);
            }
            catch (RecordStoreException rex) {
                System.out.println(rex);
                rex.printStackTrace();
            }

            System.out.println("Save Pref Done!");
    }
}
