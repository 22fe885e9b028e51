/*
 * Room DAO that reads and writes BluetoothAnimationDbData rows and looks them up by the address
 * column rather than by a numeric id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.BluetoothAnimationDbData;

public interface CountDownWidgetDao {
    @Delete
    int delete(BluetoothAnimationDbData... bluetoothAnimationDbDataArr);

    /**
     * Strategy 1, Room's REPLACE, overwrites any existing row that has the same primary key.
     */
    @Insert(onConflict = 1)
    long insert(BluetoothAnimationDbData bluetoothAnimationDbData);

    @Update
    int update(BluetoothAnimationDbData... bluetoothAnimationDbDataArr);

    @Query("SELECT * FROM BluetoothAnimationDbData where address = :address")
    BluetoothAnimationDbData findByAddress(String address);
}
