package ObtaTix;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class ScoreStore {

    /**
     * Keeps value as the one record of the record store name, creating the store when missing.
     */
    static void save(String name, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // Load decodes with the same default charset, so the value survives the round trip.
            byte[] data = value.getBytes();
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                // Record IDs start at 1, so the single record added first always has ID 1.
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value saved in the record store name, or null when there is none.
     */
    static String load(String name) {
        try {
            // Without create, a store that was never saved throws, and that gives null.
            RecordStore store = RecordStore.openRecordStore(name, false);
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return new String(data);
        } catch (RecordStoreException e) {
            return null;
        }
    }
}
