package com.torvaren.wifihotspot.ui.fragment.datadusage
