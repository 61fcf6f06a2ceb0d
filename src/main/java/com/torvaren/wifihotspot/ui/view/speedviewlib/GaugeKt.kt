package com.torvaren.wifihotspot.ui.view.speedviewlib
