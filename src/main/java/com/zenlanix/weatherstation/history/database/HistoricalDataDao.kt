/*
 * Suspend queries that Room runs off the calling thread. Times are epoch milliseconds:
 * deleteOldData(300,000,000) removes rows before 26,400,000, because 76 hours are 273,600,000 ms.
 */
package com.zenlanix.weatherstation.history.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Access to the historical_values table; HistoricalDataDao_Impl implements it.
 */
@Dao
interface HistoricalDataDao {
    @Insert
    suspend fun insert(vararg historicalDatas: HistoricalData)

    // Keeps the last 76 hours before the given time
    @Query("DELETE FROM historical_values WHERE time < :date - 1000 * 60 * 60 * 76")
    suspend fun deleteOldData(date: Long)

    @Query("DELETE FROM historical_values")
    suspend fun deleteAllData()

    @Query("DELETE FROM historical_values WHERE isFuture = 1")
    suspend fun deleteFutureData()

    /**
     * Includes rows at exactly date, and without ORDER BY the row order is not guaranteed.
     */
    @Query("SELECT * FROM historical_values WHERE time >= :date")
    suspend fun readByDate(date: Long): List<HistoricalData>
}
