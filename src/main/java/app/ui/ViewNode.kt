package app.ui

// kotlinx.serialization.json's JsonElement under a project name.
typealias ViewNode = kotlinx.serialization.json.JsonElement
