// Stand-in: alias name of Gson's SerializedName (`@JsonKey("json_name")`). It must BE Gson's own
// annotation (a typealias), or Gson would ignore it and the JSON field names would silently break.
package annotations

typealias JsonKey = com.google.gson.annotations.SerializedName
