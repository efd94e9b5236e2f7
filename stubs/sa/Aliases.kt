// Stand-in: minified and alias names of Gson's annotations. They must BE Gson's own annotations
// (typealiases), or Gson would ignore them and the JSON field names would silently break.
package sa

typealias c_2 = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
typealias b_2 = com.google.gson.annotations.JsonAdapter
