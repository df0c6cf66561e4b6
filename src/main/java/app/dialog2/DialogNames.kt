package app.dialog2

// The office alert dialogs' classes under the names the Kotlin dialogs use.
typealias ActionKind = DialogKey
typealias GeneratedGenericFragment = MultiLaunchAction
typealias ComponentHolder = CameraPermissionAction
