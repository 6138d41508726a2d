/*
 * Holds one store from either store-list call in ApiService. The fields are public alongside their
 * accessors. ParentId is a primitive int, so a value missing from the reply reads as 0, not null.
 */
package mellero.monish.employeepictures.Model;

public class GetStoreList {

    public String StoreCode;
    public String StoreDesc;
    public int ParentId;

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String storeCode) {
        StoreCode = storeCode;
    }

    public String getStoreDesc() {
        return StoreDesc;
    }

    public void setStoreDesc(String storeDesc) {
        StoreDesc = storeDesc;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }
}
