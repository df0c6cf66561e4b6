package app.dialog2

// The office alert dialogs' classes under the names the Kotlin dialogs use.
typealias ActionKind = DialogKey
typealias TwoButtonDialog = ToastActionT
typealias GeneratedGenericFragment = MultiLaunchAction
typealias ComponentHolder = CameraPermissionAction

// The handlers that only pass their dialog on (the sheet and document dialogs' plain cases).
typealias OpenPasswordSetup = DialogActionA
typealias EditPasswordSetup = DialogActionC
typealias EditProtectSetup = DialogActionD
typealias RestrictPrintSetup = DialogActionE
typealias BrokenFileSetup = DialogActionF
typealias RtlTableIssueSetup = DialogActionH
