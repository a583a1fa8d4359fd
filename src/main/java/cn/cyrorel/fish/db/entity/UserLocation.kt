package cn.cyrorel.fish.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.cyrorel.fish.Coordinate
import java.io.Serializable

@Entity
class UserLocation(
    /**
     * 本地存储的全局位置<br/><br/>
     * [坐标选取示意图](https://a.amap.com/lbs/static/unzip/Android_Map_Doc/index.html)
     * [Map.CoordType]
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    /** 经度 */
    var longitude: Double,
    /** 纬度 */
    var latitude: Double,
    /** 国家 */
    var country: String? = null,
    /** 可选：所在省名 */
    var province: String? = null,
    /** 可选 城市名  */
    var city: String? = null,
    /** 可选 所在区 */
    var district: String? = null,
    /** 可选： 所在乡镇 */
    var town: String? = null,
    /** 可选： 所在街道 */
    var street: String? = null,
    /** 可选： 所在门牌号 */
    var streetNumber: String? = null,
) : Serializable{
    /**
     * 获取经纬度
     */
    fun coord() = Coordinate(longitude, latitude)
    /**
     * 获取详细地址信息
     */
    fun details(): String = "${town ?: ""} ${street ?: ""} ${streetNumber ?: ""}"
    /**
     * 获取地区信息
     */
    fun region(): String {
        // A null province or district is left out.
        var desc = "${province ?: ""} "
        // The city is skipped when it equals the province, as with municipalities, giving "Beijing
        // Chaoyang" instead of "Beijing Beijing Chaoyang".
        if (province != city && city != null) {
             desc += "${city} "
        }
       return "$desc${district ?: ""}".trim()
    }
}
